/*
 * Wraps one TreasureHistoryInfo as a list row; every row reports view type 0, so all rows share
 * one view type, and bindResource does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.TreasureHistoryInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class TreasureRecordItemViewModel implements ListItemViewModel{

    public TreasureHistoryInfo treasureHistoryInfo;

    public TreasureRecordItemViewModel(TreasureHistoryInfo treasureHistoryInfo) {
        this.treasureHistoryInfo = treasureHistoryInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
