/*
 * Lists article search results in a RecyclerView. Position 0 is a header row showing a result
 * count. Every later position is an article row with the store name, title, formatted distance and
 * an optional cropped image, and tapping it opens ArticleDetailActivity with the article's id. One
 * list backs both row kinds, so its size is the row count including the header, and one ViewHolder
 * class serves both layouts.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.domain.Articles;
import me.quaralin.wawa.util.image.RobustGlide;

public class SearchArticleAdapter extends RecyclerView.Adapter<SearchArticleAdapter.ViewHolder>{

    private List<Articles> searchArticleItems;
    private Context context;
    /**
     * View type ids returned by getItemViewType and tested when creating and binding holders; they
     * only need to differ from each other.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_CONTENT = 1;
    protected RobustGlide glide;

    public SearchArticleAdapter(Context context, List<Articles> searchArticleItems){
        this.searchArticleItems = searchArticleItems;
        this.context = context;
        this.glide = RobustGlide.with(context);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        // Separate view types keep header holders and article holders from being recycled into
        // each other, so an article click listener never lands on the header.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_entry_header, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_entry_article, viewGroup, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        if(getItemViewType(i) == TYPE_HEADER){
            // The header takes its count from the title of the first list element, so the caller
            // must place an item at index 0 whose title holds that number.
            viewHolder.count.setText("相关攻略 (" + searchArticleItems.get(i).getTitle() + "篇)");
            viewHolder.more.setVisibility(View.GONE);
        }else {
            final Articles item = searchArticleItems.get(i);
            final  String id = item.getId();
            viewHolder.name.setText(item.getStoreName());
            viewHolder.title.setText(item.getTitle());
            viewHolder.distance.setText(getDistance(item.getDistance()));
            if (item.getImage() != null) {
                String url = item.getImage().getUrl();
                if(!TextUtils.isEmpty(url)) {
                    glide.load(url)
                            .centerCrop()
                            .into(viewHolder.avart);
                }
            }
            // The listener is set on every bind so that a recycled holder opens the article it now
            // shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("id",id);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Rounds metres to whole kilometres first and falls back to metres with one decimal when that
     * gives zero. For example, 2500 rounds 2.5 to 3 and gives "3.0km". 400 rounds to 0 and gives
     * "400.0m", and 500 rounds to 1 and gives "1.0km". From 999500 on, the rounded value reaches
     * 1000 and the text is ">1000km".
     */
    private String getDistance(double distance) {
        String s;
        double dis = Math.round(distance/1000)/1.0;
        if(dis > 0) {
            s = dis < 1000 ? String.valueOf(dis) + "km" : ">" + String.valueOf(1000) + "km";
        }else {
            DecimalFormat df = new DecimalFormat("#.0");
            s = df.format(distance) + "m";
        }
            return s;
    }

    @Override
    public int getItemCount() {
        return searchArticleItems.size();
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder{
        public ImageView avart;
        public TextView name;
        public TextView title;
        public TextView distance;
        public TextView count;
        public ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
            avart = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.txtname);
            title = (TextView) itemView.findViewById(R.id.title);
            distance = (TextView) itemView.findViewById(R.id.txtDistance);
            count = (TextView)itemView.findViewById(R.id.count);
            more = (ImageView) itemView.findViewById(R.id.more);

        }
    }
}
