/*
 * Wraps one IncomeShareInfo as a list row of a single fixed view type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.IncomeShareInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class IncomeShareItemViewModel implements ListItemViewModel {

    public IncomeShareInfo incomeShareInfo;

    public IncomeShareItemViewModel(IncomeShareInfo incomeShareInfo) {
        this.incomeShareInfo = incomeShareInfo;

    }

    @Override
    public void bindResource(Resources resource) {

    }

    /**
     * Always 0, so every share row is inflated from the same layout.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

}
