/*
 * Wraps one HandpickInfo as a list row with a fixed layout type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.HandpickInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class HandpickItemViewModel implements ListItemViewModel {

    public HandpickInfo handpickInfo;

    public HandpickItemViewModel(HandpickInfo handpickInfo) {
        this.handpickInfo = handpickInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    /**
     * Returns 0 for every item, so all rows share one view type.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

}
