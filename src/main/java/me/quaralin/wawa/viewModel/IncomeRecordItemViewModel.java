/*
 * Wraps one IncomeRecordInfo as a list row; it needs no resources and always reports view type 0.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.IncomeRecordInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

/**
 * 收益记录单条布局
 */
public class IncomeRecordItemViewModel implements ListItemViewModel {

    public IncomeRecordInfo incomeRecordInfo;

    public IncomeRecordItemViewModel(IncomeRecordInfo incomeRecordInfo) {
        this.incomeRecordInfo = incomeRecordInfo;
    }

    @Override
    public void bindResource(Resources resource) {
    }

    /**
     * Returns a constant 0, so every income record uses the same row layout.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

}
