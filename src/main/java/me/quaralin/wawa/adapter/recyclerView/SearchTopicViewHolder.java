/*
 * Binds a topic search result to three text views, and on tap starts TopicDetailActivity with the
 * topic's id, tag code, title and date as extras. The tag code picks one index into two parallel
 * arrays, one of colour resources and one of labels, so the tag's text and its colour always
 * match.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.TopicDetailActivity;
import me.quaralin.wawa.domain.SearchTopicInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.viewModel.SearchTopicItemViewModel;

/**
 * Row for one topic search result: tag, title and date; a tap opens the topic.
 */
public class SearchTopicViewHolder extends AbsListViewHolder<SearchTopicItemViewModel> {
    /**
     * Indexed together with TAG_NAMES, so both arrays must keep four entries in the same order.
     */
    private static final int[] TAG_COLORS = {R.color.title_001, R.color.title_002, R.color.title_003, R.color.title_004};
    private static final String[] TAG_NAMES = {"美食", "周边游", "亲子", "休闲"};
    private final TextView name;
    private final TextView date;
    private final TextView tag;

    public SearchTopicViewHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.txtname);
        date = (TextView) itemView.findViewById(R.id.txtDate);
        tag = (TextView) itemView.findViewById(R.id.tage);
    }

    /**
     * The tap listener is set in bindViewModel, so attach and detach have nothing to do.
     */
    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void bindViewModel(SearchTopicItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        final SearchTopicInfo item = viewModel.searchTopicInfo;
        final Context context = itemView.getContext();
        // 001..003 pick their own tag; any other code is 休闲.
        int i = "001".equals(item.getTagCode()) ? 0 : "002".equals(item.getTagCode()) ? 1 : "003".equals(item.getTagCode()) ? 2 : 3;
        name.setText(item.getTitle());
        // A null date shows an empty string instead of a formatted time.
        date.setText(item.getDate() == null ? "" : DateTimeUtil.getPublishTime(item.getDate()));
        tag.setText(TAG_NAMES[i]);
        tag.setTextColor(context.getResources().getColor(TAG_COLORS[i]));
        // Set on every bind so that a recycled row opens its current topic; item and context are
        // final so the listener can capture them.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("topicId", item.getId());
                intent.putExtra("tagcod", item.getTagCode());
                intent.putExtra("title", item.getTitle());
                // A missing date is sent as 0L, so the extra is always a long.
                intent.putExtra("date", item.getDate() == null ? 0L : item.getDate());
                context.startActivity(intent);
            }
        });
    }
}
