/*
 * Shows one favorite entry as a row with a cover image, store name and title, and opens the
 * article detail screen for that entry when tapped. The constructor binds the views through
 * ButterKnife. bindViewModel refills them from the entry each time the row is reused. The click
 * handler set on attach reads whichever entry is bound when the tap happens.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.FavoriteItemViewModel;

public class FavoriteContentViewHolder extends AbsListViewHolder<FavoriteItemViewModel> {
 
    @InjectView(R.id.topImage)
    ImageView topImage;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;

    @InjectView(R.id.txtStore)
    TextView txtStore;
    /**
     * Taken from the row view once, so the Glide loads and the detail intent use the row's own
     * context.
     */
    private Context context;
 
    public FavoriteContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = itemView.getContext();
    }
 
    @Override
    public void onViewAttachedToWindow() {
        // The handler reads itemViewModel when tapped, not when attached, so a recycled row opens
        // the entry it shows now; detach leaves the listener in place, and a later attach replaces
        // it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ArticleDetailActivity.class);
                i.putExtra("id", itemViewModel.favoriteInfo.getId());
                context.startActivity(i);
            }
        });
    }
 
    @Override
    public void onViewDetachedFromWindow() {
    }
 
    @Override
    public void bindViewModel(FavoriteItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // The image request is skipped when there is no title image; topImage is cleared instead so
        // a recycled holder does not keep the previous entry's picture.
        if (this.itemViewModel.favoriteInfo.getTitleImage() != null) {
            Glide.with(context).load(viewModel.favoriteInfo.getTitleImage().getUrl()).centerCrop().into(topImage);
        } else {
            Glide.clear(topImage);
            topImage.setImageDrawable(null);
        }
        txtStore.setText(viewModel.favoriteInfo.getStoreName());
        txtTitle.setText(viewModel.favoriteInfo.getTitle());
    }
}
