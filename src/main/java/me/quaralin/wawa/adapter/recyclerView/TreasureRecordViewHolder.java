/*
 * Shows one treasure record in a paginated list. The constructor fills the view fields through
 * ButterKnife and keeps the view's context. bindViewModel then writes the pay time, title and
 * name, the user's loot as a two-decimal amount with a yuan suffix, and the title image. Each time
 * the row is attached, two click listeners are set. Tapping the row logs an analytics event and
 * opens the article detail screen with the article id. Tapping the money text opens the treasure
 * list with the article and treasure ids. Both listeners read itemViewModel when clicked, not when
 * attached, so they use whatever model is bound at that moment.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.TreasurListActivity;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.TreasureHistoryInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.viewModel.TreasureRecordItemViewModel;

public class TreasureRecordViewHolder extends AbsListViewHolder<TreasureRecordItemViewModel> {

    @InjectView(R.id.txtTitle)
    TextView title;

    @InjectView(R.id.txtStore)
    TextView name;

    @InjectView(R.id.txtTime)
    TextView time;

    @InjectView(R.id.txtmoney)
    TextView money;

    @InjectView(R.id.topImage)
    ImageView img;

    private Context context;

    public TreasureRecordViewHolder(View view) {
        super(view);
        // Must run before bindViewModel or the listeners touch any view field, because it is what
        // fills them.
        ButterKnife.inject(this, view);
        // The view's context is reused for starting activities, for analytics and for Glide.
        context = view.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        // setOnClickListener replaces any earlier listener, so attaching the row again does not
        // stack listeners.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "treasure_article_cell");
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", itemViewModel.treasureHistoryInfo.getArticleId());
                context.startActivity(intent);
            }
        });

        // This listener starts a different screen from the row's listener and passes both ids in a
        // Bundle instead of a single id extra.
        money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TreasurListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("articleId", itemViewModel.treasureHistoryInfo.getArticleId());
                bundle.putString("treasureId", itemViewModel.treasureHistoryInfo.getTreasureId());
                context.startActivity(intent.putExtras(bundle));
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(TreasureRecordItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        TreasureHistoryInfo treasureHistoryInfo = viewModel.treasureHistoryInfo;

        time.setText(DateTimeUtil.getPayTime(treasureHistoryInfo.getTime()));
        title.setText(treasureHistoryInfo.getTitle());
        name.setText(treasureHistoryInfo.getName());

        // With the pattern "0.00" there is always at least one integer digit and exactly two
        // decimals, so 5 hundredths shows as 0.05.
        DecimalFormat df = new DecimalFormat("0.00");
        // The cast makes the division floating-point. For example, a loot of 1234 becomes 12.34
        // and is shown as 12.34元.
        String myLoot = df.format((double) treasureHistoryInfo.getMyLoot() / 100);
        money.setText(myLoot + "元");

        Image avatar    = treasureHistoryInfo.getTitleImage();
        // With no title image the load is skipped and the image is cleared, so a recycled row
        // does not keep showing the previous item's image.
        if(avatar != null) {
            // The image is cropped to fill the view.
            Glide.with(context)
                    .load(avatar.getUrl())
                    .centerCrop()
                    .into(img);
        } else {
            Glide.clear(img);
            img.setImageDrawable(null);
        }
    }
}
