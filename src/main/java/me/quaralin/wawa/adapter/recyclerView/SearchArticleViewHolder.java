/*
 * Shows one article row in search results. The constructor injects the image, name, title and
 * distance views and keeps the view's context. Each bind copies the article's store name, title,
 * distance and image into those views. Tapping the row logs an analytics event and opens the
 * article detail screen with the article id. getDistance turns a distance in metres into the shown
 * kilometre or metre text.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import me.quaralin.wawa.domain.SearchArticleInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.SearchArticleItemViewModel;

public class SearchArticleViewHolder extends AbsListViewHolder<SearchArticleItemViewModel> {
    private Context context;
    public SearchArticleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
        // Kept for Glide loads, analytics events and starting the detail activity from the click
        // listener.
        context = itemView.getContext();
    }
    @InjectView(R.id.img)   ImageView img;
    @InjectView(R.id.txtname) TextView name;
    @InjectView(R.id.title)     TextView title;
    @InjectView(R.id.txtDistance)    TextView distance;
    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(SearchArticleItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        SearchArticleInfo item =  viewModel.searchArticleInfo;
        // Captured as final so the listener created below opens the article bound now. Rebinding a
        // recycled row replaces that listener with one for the new article.
        final String id = item.getId();
        name.setText(item.getStoreName());
        title.setText(item.getTitle());
        distance.setText(getDistance(item.getDistance()));
        // With no image or an empty URL the previous load is cleared, so a recycled row does not
        // keep an earlier image.
        String avartUrl = null;
        if (item.getImage() != null){
            avartUrl = item.getImage().getUrl();
        }
        if (!TextUtils.isEmpty(avartUrl)){
            Glide.with(context).load(avartUrl).centerCrop().into(img);
        } else {
            Glide.clear(img);
            img.setImageDrawable(null);
        }
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MobclickAgent.onEvent(context, "searchResultArticles_article_cell");
                Intent i = new Intent(context, ArticleDetailActivity.class);
                i.putExtra("id",id);
                context.startActivity(i);
            }
        });
    }


    /**
     * 将距离(米)格式化为显示文本.
     *
     * @return 四舍五入后大于0时以KM显示，否则以米显示
     */
    private String getDistance(double distance)
    {
        // Divides by 1000 and rounds to whole kilometres. So 2400 m gives 2.0km, 2600 m gives
        // 3.0km, 999499 m gives 999.0km and 999500 m gives >1000km. Anything under 500 m rounds to
        // 0 and keeps metres with one decimal, so 320 m prints 320.0m.
        double distance2 = (double) Math.round(distance / 1000) / 1;
        String distanceString;
        if (distance2 > 0)
        {
            if (distance2 < 1000)
            {
                distanceString = String.valueOf(distance2) + "km";
            } else
            {
                distanceString = ">" + String.valueOf(1000) + "km";
            }
        } else
        {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            String disStr = decimalFormat.format(distance);
            distanceString = disStr + "m";
        }
        return distanceString;
    }
}
