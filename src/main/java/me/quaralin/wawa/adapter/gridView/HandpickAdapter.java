/*
 * Shows a grid of handpicked items, one cell per entry in the list passed to the constructor.
 * getView reuses a recycled cell's ViewHolder when there is one, then binds the item's image
 * caption and picture, loading the picture with Glide. Tapping the picture records an analytics
 * event and opens HandpickActivity for the item's tag. The adapter keeps the list by reference, so
 * the caller's later edits show after the next redraw.
 */
package me.quaralin.wawa.adapter.gridView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.HandpickActivity;
import me.quaralin.wawa.service.domain.HandPickItem;
import me.quaralin.wawa.view.TopRoundedTransform;

/**
 * Each grid position maps directly to an index in handPickItemList.
 */
public class HandpickAdapter extends BaseAdapter {
    private List<HandPickItem> handPickItemList;
    private Context context;

    public HandpickAdapter(Context context, List<HandPickItem> handPickItemList){
        this.context = context;
        this.handPickItemList = handPickItemList;
    }

    @Override
    public int getCount() {
        return handPickItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return handPickItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its child views are looked up once, then stored in the tag so
        // later reuses skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_discover_handpic,parent, false);
            holder = new ViewHolder();
            holder.imgHandpick = (ImageView) convertView.findViewById(R.id.imgHandpick);
            holder.txtHandpick = (TextView) convertView.findViewById(R.id.txtHandpick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HandPickItem item = handPickItemList.get(position);

        // When an item has no image, the picture is cleared, but a recycled cell keeps the caption
        // of whatever item it showed before.
        if(item.getImage() != null) {
            holder.txtHandpick.setText(item.getImage().getDesc());
            // The image is fetched from the item's URL and passed through TopRoundedTransform with
            // the arguments 8 and 0 before it is shown.
            Glide.with(context)
                    .load(item.getImage().getUrl())
                    .bitmapTransform(new TopRoundedTransform(context, 8, 0))
                    .into(holder.imgHandpick);
        } else {
            // Clearing the Glide request first cancels any load still pending for the recycled
            // view, so a late result cannot overwrite the cleared image.
            Glide.clear(holder.imgHandpick);
            holder.imgHandpick.setImageDrawable(null);
        }
        // A new listener is set on every bind, replacing the one from the cell's previous item, so
        // a tap always opens the item now shown.
        holder.imgHandpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "discover_collection_cell");
                Intent intent = new Intent(context, HandpickActivity.class);
                Bundle bundle = new Bundle();
                // Both extras come from the item's tag, so every item needs a non-null tag when it
                // is tapped.
                bundle.putString("tagId",item.getTag().getId());
                bundle.putString("tag",item.getTag().getName());
                context.startActivity(intent.putExtras(bundle));
            }
        });
        return convertView;
    }

    /**
     * Holds the cell's two child views so a recycled cell can be rebound without searching its
     * layout again.
     */
    public final class ViewHolder {
        public ImageView imgHandpick;
        public TextView txtHandpick;
    }
}
