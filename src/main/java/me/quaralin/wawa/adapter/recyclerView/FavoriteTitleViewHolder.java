/*
 * Shows the header row of the favorites list, whose only content is a count taken from the bound
 * entry.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.FavoriteItemViewModel;

public class FavoriteTitleViewHolder extends AbsListViewHolder<FavoriteItemViewModel> {
 
    @InjectView(R.id.txtSummary)
    TextView txtSummary;
 
    public FavoriteTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
 
    @Override
    public void onViewAttachedToWindow() {
    }
 
    @Override
    public void onViewDetachedFromWindow() {
    }
 
    @Override
    public void bindViewModel(FavoriteItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // String.valueOf turns the count into text, so setText gets a string and shows the digits,
        // for example "3" for a count of 3.
        txtSummary.setText(String.valueOf(viewModel.favoriteInfo.getCount()));
    }
}
