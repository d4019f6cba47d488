/*
 * Fills one shared row layout from three unrelated model types, using the same avatar, name and
 * amount views for each. bindViewModel picks the branch by the model's runtime class and sets both
 * texts and one image. The attach and detach callbacks then add and remove a tap handler, which
 * only shop articles get. The handler reads the model when tapped, not when it is attached, so a
 * bind must come before the first attach.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.PartakesInfo;
import me.quaralin.wawa.domain.ParticipatorRankInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.PartakesitemViewModel;
import me.quaralin.wawa.viewModel.ParticipatorRankItemViewModel;
import me.quaralin.wawa.viewModel.ShopArticleItemViewModel;

/**
 * Row of the lists that have no holder of their own: a snap-up participator (rank, name, votes),
 * a red-pack partaker (name, gain) or a shop article (title, store; tap opens the article).
 */
public class RecordRowViewHolder extends AbsListViewHolder<ListItemViewModel> {
    /**
     * Holds a person's avatar or an article's title image, depending on the row kind, and falls
     * back to ic_avatar when there is none.
     */
    private ImageView avatar;
    private TextView txtName;
    private TextView txtAmount;

    public RecordRowViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        txtName = (TextView) itemView.findViewById(R.id.txtName);
        txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
    }

    @Override
    public void bindViewModel(ListItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // Stays null for a model of none of the three classes; such a row changes no text and
        // shows ic_avatar.
        Image image = null;
        if (viewModel instanceof ParticipatorRankItemViewModel) {
            ParticipatorRankInfo info = ((ParticipatorRankItemViewModel) viewModel).participatorRankInfo;
            // Rank and name are joined by two spaces, so position 3 and name "A" give "3  A".
            txtName.setText(info.getPosition() + "  " + info.getName());
            txtAmount.setText(info.getBoostCount() + "票");
            image = info.getAvatar();
        } else if (viewModel instanceof PartakesitemViewModel) {
            PartakesInfo info = ((PartakesitemViewModel) viewModel).partakesInfo;
            txtName.setText(info.getName());
            txtAmount.setText(PaymentUtil.getFinanceValue(info.getGain()) + "元");
            image = info.getAvatar();
        } else if (viewModel instanceof ShopArticleItemViewModel) {
            txtName.setText(((ShopArticleItemViewModel) viewModel).handpickInfo.getTitle());
            txtAmount.setText(((ShopArticleItemViewModel) viewModel).handpickInfo.getStoreName());
            image = ((ShopArticleItemViewModel) viewModel).handpickInfo.getTitleImage();
        }
        // Also reached by an article without a title image; setting the drawable replaces any
        // image left from the row's previous use.
        if (image != null) {
            ImageUtil.loadAvatar(itemView.getContext(), image.getUrl(), avatar);
        } else {
            avatar.setImageResource(R.drawable.ic_avatar);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        // Other kinds get no listener here, and detach has already cleared the last one.
        if (itemViewModel instanceof ShopArticleItemViewModel) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
                    intent.putExtra("id", ((ShopArticleItemViewModel) itemViewModel).handpickInfo.getId());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        // Clearing on detach keeps a recycled holder from carrying the article listener into a row
        // of another kind.
        itemView.setOnClickListener(null);
    }
}
