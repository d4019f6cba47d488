/*
 * Shows one favourite entry in a paginated list: a cropped title image, the store name and the
 * title. Tapping the row opens ArticleDetailActivity with the entry's id. The constructor injects
 * the views and keeps a RobustGlide loader, and bindViewModel only passes the model on and sets
 * the click. The views are filled from the inherited itemViewModel each time the row attaches to
 * the window, and the image request is cleared on detach.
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
import me.quaralin.wawa.util.image.RobustGlide;
import me.quaralin.wawa.viewModel.FavoriteItemViewModel;

public class FavoriteContenViewHolder extends AbsListViewHolder<FavoriteItemViewModel> {

    @InjectView(R.id.topImage) ImageView topImage;
    @InjectView(R.id.txtTitle) TextView txtTitle;
    @InjectView(R.id.txtStore) TextView txtStore;

    protected RobustGlide glide;
    private Context context;

    public FavoriteContenViewHolder(View view){
        super(view);
        ButterKnife.inject(this,view);
        context = view.getContext();
        glide = RobustGlide.with(context);


    }

    @Override
    public void onViewAttachedToWindow() {
        // The title image is optional; when it is null no load starts and only the two texts are
        // set.
        if (itemViewModel.favoriteInfo.getTitleImage() != null) {
            glide.load(itemViewModel.favoriteInfo.getTitleImage().getUrl())
                    .centerCrop()
                    .into(topImage);
        }

        txtStore.setText(itemViewModel.favoriteInfo.getStoreName());
        txtTitle.setText(itemViewModel.favoriteInfo.getTitle());
    }

    @Override
    public void onViewDetachedFromWindow() {
        Glide.clear(topImage);
    }

    @Override
    public void bindViewModel(final FavoriteItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", viewModel.favoriteInfo.getId());
                context.startActivity(intent);
            }
        });
    }
}
