/*
 * Writes a constant label into one text view on every bind; the model is passed to the base class,
 * but none of its fields are read.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.SearchTopicItemViewModel;

/**
 * Header row of the topic search results; it shows fixed text.
 */
public class SearchTopicHeaderViewHolder extends AbsListViewHolder<SearchTopicItemViewModel> {
    private final TextView count;

    public SearchTopicHeaderViewHolder(View itemView) {
        super(itemView);
        count = (TextView) itemView.findViewById(R.id.count);
    }

    /**
     * This row has no listener to add or remove.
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
        count.setText("相关专题");
    }
}
