/*
 * Wraps one CashBillsInfo as a list row with a fixed view type of 0 for every row; bindResource
 * does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.CashBillsInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class WithdrawalRecordItemViewModel implements ListItemViewModel {

    public CashBillsInfo cashBillsInfo;

    public WithdrawalRecordItemViewModel(CashBillsInfo cashBillsInfo) {
        this.cashBillsInfo = cashBillsInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
