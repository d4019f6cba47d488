/*
 * Wraps one CashHistorInfo as a list row. bindResource has no effect, and the view type is always
 * 0.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.CashHistorInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class IncomeRichPackageItemViewModel implements ListItemViewModel {

    public CashHistorInfo cashHistorInfo;


    public IncomeRichPackageItemViewModel(CashHistorInfo cashHistorInfo) {
        this.cashHistorInfo = cashHistorInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    /**
     * A constant 0 means all cash history rows share one layout.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

}
