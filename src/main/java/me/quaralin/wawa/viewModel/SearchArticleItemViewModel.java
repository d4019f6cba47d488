/*
 * Wraps one SearchArticleInfo as a list item whose view type follows the article's status.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.SearchArticleInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class SearchArticleItemViewModel implements ListItemViewModel{
    public SearchArticleInfo searchArticleInfo;

    public SearchArticleItemViewModel(SearchArticleInfo searchArticleInfo) {
        this.searchArticleInfo = searchArticleInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // The status value is used directly as the view type, so items with different statuses can
        // be given different layouts.
        return searchArticleInfo.getStatus();
    }
}
