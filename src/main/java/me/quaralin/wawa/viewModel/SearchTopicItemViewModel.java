/*
 * Wraps one SearchTopicInfo as a list item whose view type follows the topic's status.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.SearchTopicInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class SearchTopicItemViewModel implements  ListItemViewModel{
    public SearchTopicInfo searchTopicInfo;

    public SearchTopicItemViewModel(SearchTopicInfo searchTopicInfo) {
        this.searchTopicInfo = searchTopicInfo;
    }

    @Override
    public void bindResource(Resources resources) {

    }

    @Override
    public int getItemViewType() {
        // The status is returned unchanged as the view type, and a null searchTopicInfo would
        // throw here.
        return searchTopicInfo.getStatus();
    }
}
