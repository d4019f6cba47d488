/*
 * Shows a growing list of articles in a RecyclerView under an 80dp blank first row. Callers append
 * with addArticle or addArticles, and each call refreshes the whole list. getItemViewType marks
 * row 0 as the spacer, and both onCreateViewHolder and onBindViewHolder switch on that. Rows map
 * straight onto list indexes, so the count is the list size and the spacer takes the slot of index
 * 0.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.service.domain.Article;
import me.quaralin.wawa.service.domain.Treasure;
import me.quaralin.wawa.util.DensityUtil;

/**
 * The articles of a topic; row 0 is a blank spacer under the screen's own title block, every
 * other row opens its article.
 */
public class SearchTopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Only ever grows, because nothing here removes entries.
     */
    private final List<Article> articles = new ArrayList<>();

    public SearchTopicDetailAdapter(Context context) {
        this.context = context;
    }

    public void addArticle(Article article) {
        articles.add(article);
        // Redraws every row, not only the new one.
        notifyDataSetChanged();
    }

    public void addArticles(List<Article> list) {
        articles.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the spacer and type 1 is a content row, and onCreateViewHolder relies on
        // exactly these two values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View spacer = new View(context);
            // 80dp is converted to pixels for the current screen density.
            spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 80)));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the spacer.
            return new RecyclerView.ViewHolder(spacer) {
            };
        }
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_home_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The spacer has nothing to bind, and returning here also keeps the ContentViewHolder cast
        // below from ever seeing it.
        if (position == 0) {
            return;
        }
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        final Article article = articles.get(position);
        // No load starts when there is no title image.
        if (article.getTitleImage() != null) {
            Glide.with(context).load(article.getTitleImage().getUrl()).centerCrop().into(holder.topImage);
        }
        holder.txtTitle.setText(article.getTitle());
        // Puts the coupon marker to the right of the title; passing 0 leaves that side empty.
        holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, article.isShowCoupon() ? R.drawable.ic_coupon_sign : 0, 0);
        holder.txtStore.setText(article.getStore() == null ? "" : article.getStore().getName());
        // A missing store counts as 0, which hides the distance below.
        double distance = article.getStore() == null ? 0 : article.getStore().getDistance();
        // At 1000 or more the value is shown in km with one decimal: 1234 gives round(12.34) = 12,
        // then 1.2km. Below that it shows whole metres, so 850.4 gives 850m.
        holder.txtDistance.setText(distance >= 1000 ? Math.round(distance / 100) / 10.0 + "km" : Math.round(distance) + "m");
        // Zero or negative distances hide the view entirely.
        holder.txtDistance.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        Treasure treasure = article.getTreasure();
        // A treasure counts as open while its valid time, compared with the current epoch
        // milliseconds, is still ahead; otherwise the flag and the status are both hidden.
        boolean open = treasure != null && treasure.getValidTime() > System.currentTimeMillis();
        holder.imgFlag.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.txtStatus.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            // Shows 进行中 while total minus done is positive (10 - 7 = 3), and 已挖完 at 0 or below.
            holder.txtStatus.setText(treasure.getTotalAmount() - treasure.getDoneAmount() > 0 ? "进行中" : "已挖完");
        }
        // Every bind replaces the listener, so the captured article always matches the row being
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", article.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Caches the views of list_item_home_content so that binding skips findViewById.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView topImage;
        TextView txtTitle;
        TextView txtStore;
        TextView txtDistance;
        ImageView imgFlag;
        TextView txtStatus;

        ContentViewHolder(View itemView) {
            super(itemView);
            topImage = (ImageView) itemView.findViewById(R.id.topImage);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtStore = (TextView) itemView.findViewById(R.id.txtStore);
            txtDistance = (TextView) itemView.findViewById(R.id.txtDistance);
            imgFlag = (ImageView) itemView.findViewById(R.id.imgFlag);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
        }
    }
}
