/*
 * Wraps one HandpickInfo for a shop's article list, and every item shares one view type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.HandpickInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class ShopArticleItemViewModel implements ListItemViewModel {
    public HandpickInfo handpickInfo;

    public ShopArticleItemViewModel(HandpickInfo handpickInfo) {
        this.handpickInfo = handpickInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // The constant 0 means no item gets a distinct layout based on its data.
        return 0;
    }
}
