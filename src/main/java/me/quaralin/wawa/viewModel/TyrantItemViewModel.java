/*
 * Wraps one RichmanRedpacksInfo as a list row; its view type is read from the info's type on each
 * call, so it can vary per row; bindResource does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.RichmanRedpacksInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class TyrantItemViewModel implements ListItemViewModel {

    public RichmanRedpacksInfo richmanRedpacksInfo;

    public TyrantItemViewModel(RichmanRedpacksInfo richmanRedpacksInfo) {
        this.richmanRedpacksInfo = richmanRedpacksInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return richmanRedpacksInfo.getType();
    }
}
