/*
 * Wraps one TopicInfo as a list item whose view type is the numeric value of the topic's type; it
 * binds no resources.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.TopicInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class TopicItemViewModel implements ListItemViewModel{
    public TopicInfo topicInfo;
    public TopicItemViewModel(TopicInfo topicInfo){
        this.topicInfo = topicInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        // Topics whose types share a value share one row layout.
        return topicInfo.getType().getValue();
    }
}
