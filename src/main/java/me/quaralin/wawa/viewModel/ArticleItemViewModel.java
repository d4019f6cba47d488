/*
 * List item wrapping one article. It reports the article's own type as its view type, which lets
 * the list tell article kinds apart; bindResource does nothing.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.ArticleInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class ArticleItemViewModel implements ListItemViewModel {
    public ArticleInfo articleInfo;

    public ArticleItemViewModel(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return articleInfo.getType();
    }
}
