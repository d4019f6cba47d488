/*
 * Wraps one ParticipatorRankInfo as a list row; bindResource has no effect and the view type is
 * constant.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.ParticipatorRankInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

/**
 * 数据排行单行
 */
public class ParticipatorRankItemViewModel implements ListItemViewModel {
    public ParticipatorRankInfo participatorRankInfo;


    public ParticipatorRankItemViewModel(ParticipatorRankInfo participatorRankInfo) {
        this.participatorRankInfo = participatorRankInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    /**
     * Returns 0 for every ranking row, so all of them share one layout.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

}
