/*
 * Lists collector users under a header row that shows how many there are. Position 0 is always the
 * header, so the first list entry is never drawn as a person, and the count shown is the list size
 * minus one. Every later position shows that user's name, resume or a fallback text, and avatar.
 * Tapping one of these rows opens ProfileActivity with the user's account id.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ProfileActivity;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.UserInfo;
import me.quaralin.wawa.util.ImageUtil;

public class CollectorListAdapter extends RecyclerView.Adapter<CollectorListAdapter.ViewHolder> {

    /**
     * View types returned by getItemViewType; only position 0 is the header.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_CONTENT = 1;

    private Context context;

    private List<UserInfo> collectorItems;

    public CollectorListAdapter(Context context, List<UserInfo> collectorItems) {
        this.context = context;
        this.collectorItems = collectorItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type, so the header stays first however the list changes.
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        ViewHolder holder;
        // Both layouts use the same ViewHolder class. Fields whose ids a layout lacks stay null,
        // so the header branch touches only count and the content branch never touches it.
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_collector_header, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_collector, viewGroup, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER){
            // With 5 list entries this shows 4 people, since entry 0 occupies the header position.
            holder.count.setText("收藏者" + " (" + (collectorItems.size() - 1)+ "人)");
        }else {
            holder.name.setText(collectorItems.get(position).getName());
            // A null resume and an empty resume both get the fallback text.
            if (collectorItems.get(position).getResume() == null || collectorItems.get(position).getResume().isEmpty()){
                holder.resume.setText("这个人很懒，什么也没留下");
            }else {
                holder.resume.setText(collectorItems.get(position).getResume());
            }
            Image avatar = collectorItems.get(position).getAvatar();
            // With no avatar, any pending load is cleared and the default avatar is shown.
            if (avatar != null) {
                ImageUtil.loadAvatar(context, avatar.getUrl(), holder.avatar);
            } else {
                Glide.clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.ic_avatar);
            }
            // Captured as a final local, so the click sends the id of the user bound at this
            // position.
            final String accountId = collectorItems.get(position).getAccountId();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event before opening the profile.
                    MobclickAgent.onEvent(context, "collectors_profile_cell");
                    Intent intent = new Intent(context, ProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", accountId);
                    context.startActivity(intent.putExtras(bundle));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return collectorItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView count;
        public TextView name;
        public TextView resume;
        public ImageView avatar;

        /**
         * Each lookup returns null when the inflated layout has no view with that id.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            count = (TextView) itemView.findViewById(R.id.count);
            name = (TextView) itemView.findViewById(R.id.name);
            resume = (TextView) itemView.findViewById(R.id.txtResume);
            avatar = (ImageView) itemView.findViewById(R.id.avart);
        }
    }
}
