/*
 * List item wrapping one favorite. It reports the favorite's own type as its view type, so
 * favorites of different kinds can be told apart, and bindResource does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.FavoriteInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class FavoriteItemViewModel implements ListItemViewModel {
    public FavoriteInfo favoriteInfo;

    public FavoriteItemViewModel(FavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return favoriteInfo.getType();
    }
}
