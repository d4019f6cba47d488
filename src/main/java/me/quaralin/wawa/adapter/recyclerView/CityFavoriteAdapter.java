/*
 * Lists CityFavorite entries, showing each city's name and article count and opening
 * FavoriteActivity for that city on tap. The adapter keeps the caller's list reference rather than
 * a copy, so later changes to that list show up once RecyclerView is notified of them.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.FavoriteActivity;
import me.quaralin.wawa.service.domain.CityFavorite;

public class CityFavoriteAdapter extends RecyclerView.Adapter<CityFavoriteAdapter.ViewHolder> {

    private Context context;

    private List<CityFavorite> favoriteList;

    public CityFavoriteAdapter(Context context, List<CityFavorite> favoriteList) {
        this.context = context;
        this.favoriteList = favoriteList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the parent's layout params apply
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_city_favorite, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CityFavorite item = favoriteList.get(position);
        holder.txtCity.setText(item.getName());
        holder.txtCount.setText("收藏文章" + item.getArticleCount() + "篇");
        // A new listener is set on each bind, replacing the one from the row's previous item.
        // Because item is final, the click uses the city bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FavoriteActivity.class);
                intent.putExtra("cityId", item.getId());
                intent.putExtra("cityName", item.getName());
                context.startActivity(intent);
            }
        });
        holder.itemView.setTag(item);
        // Only three city names get a picture background; any other name leaves the view's current
        // background as it is. equals is called on getName(), so the name must not be null.
        if (item.getName().equals("成都")) {
            holder.fBackground.setBackgroundResource(R.drawable.icon_chengdu_bg);
        } else if (item.getName().equals("重庆")) {
            holder.fBackground.setBackgroundResource(R.drawable.icon_chongqing_bg);
        } else if (item.getName().equals("西安")) {
            holder.fBackground.setBackgroundResource(R.drawable.icon_xian_bg);
        }
    }

    @Override
    public int getItemCount() {
        return favoriteList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCity;
        public TextView txtCount;
        public FrameLayout fBackground;

        /**
         * Looks the three views up once per holder, so binding does no searching.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtCity = (TextView) itemView.findViewById(R.id.txtCity);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            fBackground = (FrameLayout) itemView.findViewById(R.id.background);
        }
    }
}
