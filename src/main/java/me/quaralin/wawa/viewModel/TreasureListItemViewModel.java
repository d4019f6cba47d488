/*
 * Wraps one TreasureGainInfo as a list row whose view type is read from the info's own type, so
 * rows can differ in type; bindResource does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.TreasureGainInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class TreasureListItemViewModel implements ListItemViewModel {

    public TreasureGainInfo treasureGainInfo;

    public TreasureListItemViewModel(TreasureGainInfo treasureGainInfo) {
        this.treasureGainInfo = treasureGainInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return treasureGainInfo.getType();
    }
}
