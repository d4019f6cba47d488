/*
 * Renders an article row in a subscription list. bindViewModel installs the click handler that
 * logs an analytics event and opens ArticleDetailActivity with the article id.
 * onViewAttachedToWindow fills image, title, distance, store, treasure status and up to three tags
 * each time the row is attached, and onViewDetachedFromWindow clears the image load. The tag ids
 * given to the constructor decide which of an article's tags appear. Attach reads itemViewModel,
 * so it relies on a model having been bound first.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.domain.CategoriesInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.SubscribeArticlesItemViewModel;

public class SubscribeArticlesViewHolder extends AbsListViewHolder<SubscribeArticlesItemViewModel> {

    @InjectView(R.id.topImage)
    ImageView topImage;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtDistance)
    TextView txtDistance;
    @InjectView(R.id.txtStore)
    TextView txtStore;
    @InjectView(R.id.imgFlag)
    ImageView imgFlag;
    @InjectView(R.id.txtStatus)
    TextView txtStatus;
    @InjectViews({R.id.txt_tag1, R.id.txt_tag2, R.id.txt_tag3})
    List<TextView> tagViews;
    @InjectViews({R.id.tag1, R.id.tag2, R.id.tag3})
    List<LinearLayout> linearLayouts;

    /**
     * Subscribed tag ids compared with each article tag's id; supplied once per holder.
     */
    private List<String> tagsList;
    private Context context;


    public SubscribeArticlesViewHolder(View itemView, List<String> tagsList) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
        this.tagsList = tagsList;
    }

    @Override
    public void onViewAttachedToWindow() {

        // The URL gets a fixed suffix before loading; with no title image nothing is loaded here,
        // and the view stays as the last detach cleared it.
        if (itemViewModel.subscribeArticlesInfo.getTitleImage() != null) {
            String titleImageUrl = itemViewModel.subscribeArticlesInfo.getTitleImage().getUrl();
            if (!TextUtils.isEmpty(titleImageUrl)) {
                Glide.with(context)
                        .load(titleImageUrl + "@800h_800w")
                        .fitCenter()
                        .into(topImage);
            }
        }


        txtTitle.setText(itemViewModel.subscribeArticlesInfo.getTitle());
        // A distance of zero or less hides the field rather than showing the empty string
        // getDistance would return.
        if (itemViewModel.subscribeArticlesInfo.getDistance() <= 0) {
            txtDistance.setVisibility(View.GONE);
        } else {
            txtDistance.setVisibility(View.VISIBLE);
            txtDistance.setText(
                    getDistance(itemViewModel.subscribeArticlesInfo.getDistance())
            );
        }

        txtStore.setText(itemViewModel.subscribeArticlesInfo.getStoreName());

        // A non-empty treasure id shows the flag and status; both are hidden otherwise so a
        // recycled row loses them.
        if (!TextUtils.isEmpty(itemViewModel.subscribeArticlesInfo.getTreasureId())) {
            imgFlag.setVisibility(View.VISIBLE);
            txtStatus.setVisibility(View.VISIBLE);
            // In progress needs stock left (total minus done above 0), validTime still in the
            // future and myLoot 0; the second branch is the same with myLoot above 0, meaning
            // already dug; anything else, e.g. done equal to total, shows ended.
            if (itemViewModel.subscribeArticlesInfo.getTotalAmount() - itemViewModel.subscribeArticlesInfo.getDoneAmount() > 0 &&
                    itemViewModel.subscribeArticlesInfo.getValidTime() - new Date().getTime() > 0 &&
                    itemViewModel.subscribeArticlesInfo.getMyLoot() == 0) {
                txtStatus.setText("进行中");
            } else if (itemViewModel.subscribeArticlesInfo.getTotalAmount() - itemViewModel.subscribeArticlesInfo.getDoneAmount() > 0 &&
                    itemViewModel.subscribeArticlesInfo.getValidTime() - new Date().getTime() > 0 &&
                    itemViewModel.subscribeArticlesInfo.getMyLoot() > 0) {
                txtStatus.setText("已挖过");

            } else {
                txtStatus.setText("已结束");
            }
        } else {
            imgFlag.setVisibility(View.GONE);
            txtStatus.setVisibility(View.GONE);
        }


        // All three slots are hidden first and only the needed ones shown again, so a recycled row
        // never keeps tags from its previous article.
        if (itemViewModel.subscribeArticlesInfo.getTags().size() != 0) {

            linearLayouts.get(0).setVisibility(View.GONE);
            linearLayouts.get(1).setVisibility(View.GONE);
            linearLayouts.get(2).setVisibility(View.GONE);
            List<CategoriesInfo> categoriesInfos = itemViewModel.subscribeArticlesInfo.getTags();
            // show only the article's tags that are in the subscribed tag list
            List<String> equalTags = new ArrayList<>();
            // Matches keep the article's tag order; an id listed twice in tagsList adds the name
            // twice.
            for (CategoriesInfo categoriesInfo : categoriesInfos) {
                for (String str_final : tagsList) {
                    if (categoriesInfo.getId().equals(str_final)) {
                        equalTags.add(categoriesInfo.getName());
                    }
                }
            }


            // Caps at three slots; e.g. five matches show the first three, and one match shows
            // only slot 0 with the other two still hidden.
            for (int i = 0; i < (equalTags.size() < 3 ? equalTags.size() : 3); i++) {
                linearLayouts.get(i).setVisibility(View.VISIBLE);
                tagViews.get(i).setText(equalTags.get(i));
            }

        } else {
            linearLayouts.get(0).setVisibility(View.GONE);
            linearLayouts.get(1).setVisibility(View.GONE);
            linearLayouts.get(2).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        // Cancels any pending load into topImage so a recycled view doesn't receive a late image
        // for a previous article.
        Glide.clear(topImage);
    }

    @Override
    public void bindViewModel(final SubscribeArticlesItemViewModel itemViewModel) {
        super.bindViewModel(itemViewModel);
        // The listener captures this call's itemViewModel, so each bind replaces the previous one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "singleTopic_article_cell");
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", itemViewModel.subscribeArticlesInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Formats meters: 1500 gives dis 1.5 and "1.5km"; exactly 1000 gives dis 1, which fails dis >
     * 1, so "1000m"; 800 gives "800m"; 2,000,000 gives dis 2000 and ">1000km"; zero or less gives
     * "".
     */
    private String getDistance(double distance) {
        DecimalFormat df = new DecimalFormat("0.0");
        double dis = distance / 1000;//换算成千米
        String str;
        if (dis > 1) {
            if (dis < 1000) {
                str = df.format(dis) + "km";
            } else {
                str = ">" + String.valueOf(1000) + "km";
            }

        } else {
            if (distance > 0) {
                str = String.valueOf((int) distance) + "m";
            } else {
                str = "";
            }
        }
        return str;
    }

}
