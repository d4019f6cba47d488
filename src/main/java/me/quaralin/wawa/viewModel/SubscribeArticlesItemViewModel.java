/*
 * Wraps one SubscribeArticlesInfo as a list item, and every item shares one view type.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.SubscribeArticlesInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class SubscribeArticlesItemViewModel implements ListItemViewModel{

    public SubscribeArticlesInfo subscribeArticlesInfo;

    public SubscribeArticlesItemViewModel(SubscribeArticlesInfo subscribeArticlesInfo) {
        this.subscribeArticlesInfo = subscribeArticlesInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // The constant 0 makes every subscribed article use the same view type, so the list cannot
        // tell items apart by type.
        return 0;
    }



}
