/*
 * Wraps one PartakesInfo as a list row whose view type is taken from the info's own type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.PartakesInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

/**
 * 参与人数单条布局
 */
public class PartakesitemViewModel implements ListItemViewModel {

    public PartakesInfo partakesInfo;

    public PartakesitemViewModel(PartakesInfo partakesInfo) {
        this.partakesInfo = partakesInfo;
    }

    @Override
    public void bindResource(Resources resource) {
    }

    /**
     * Passes partakesInfo.getType() through so rows can use different layouts. A null partakesInfo
     * throws NullPointerException here.
     */
    @Override
    public int getItemViewType() {
        return partakesInfo.getType();
    }
}
