/*
 * Wraps one SnapUpInfo as a list item, and every item uses the same view type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.SnapUpInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class SnapUPItemViewModel implements ListItemViewModel{
    public SnapUpInfo snapUpInfo;
    public SnapUPItemViewModel(SnapUpInfo snapUpInfo) {
        this.snapUpInfo = snapUpInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // Returning 0 for every item puts them all under a single view type.
        return 0;
    }
}
