/*
 * Header row shown above article search results. The constructor injects the count text view.
 * Binding passes the view model to the base class and then writes a fixed label into count, not
 * any number from the model. The attach and detach hooks do nothing.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.SearchArticleItemViewModel;

public class SearchArticleHeaderViewHolder extends AbsListViewHolder<SearchArticleItemViewModel> {
    @InjectView(R.id.count) TextView count;
    public SearchArticleHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(SearchArticleItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // The label is the same for every header, whatever the view model holds.
        count.setText("相关攻略");
    }
}
