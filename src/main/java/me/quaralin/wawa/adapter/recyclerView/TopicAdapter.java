/*
 * Supplies a RecyclerView with topic rows and sticky section headers. Callers fill three lists
 * through the set methods, which append: header ids, header topics and content topics. clean
 * empties all three. A content row belongs to the header whose position in the header id list
 * matches the row's title id. That one index groups rows under a shared sticky header and also
 * picks the header topic to display.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.domain.TopicInfo;
import me.quaralin.wawa.util.DateTimeUtil;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ContentViewHolder> implements StickyHeaderAdapter<TopicAdapter.TitleViewHolder> {

    private  Context context;

    private LayoutInflater mInflater;

    /**
     * Entry i holds the title id for the header topic at index i of headerList, and header binding
     * depends on the two lists staying aligned.
     */
    private List<String> headerIdList = new ArrayList<>();
    private List<TopicInfo> headerList = new ArrayList<>();
    /**
     * Holds one topic per adapter position, so getItemCount is simply its size.
     */
    private List<TopicInfo> contentList = new ArrayList<>();

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.txtTitle)
        public TextView txtTitle;

        @InjectView(R.id.txtCreateDate)
        public TextView txtCreateDate;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.topImage)
        public ImageView topImage;

        @InjectView(R.id.txtTitle)
        public TextView txtTitle;

        @InjectView(R.id.txtDistance)
        public TextView txtDistance;

        @InjectView(R.id.txtStore)
        public TextView txtStore;

        @InjectView(R.id.imgFlag)
        public ImageView imgFlag;

        @InjectView(R.id.txtStatus)
        public TextView txtStatus;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public TopicAdapter(Context context) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every content row inflates the same layout, and viewType is never read.
        return new ContentViewHolder(mInflater.inflate(R.layout.list_item_home_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {

        final TopicInfo topicInfo = contentList.get(position);

        String url = topicInfo.getTitleImage() != null ? topicInfo.getTitleImage().getUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            // The size suffix is appended to the raw url; when the url is empty or missing, any
            // pending load is cleared and the image is emptied.
            String newUrl = url + "@800h_800w";
            Glide.with(context).load(newUrl).centerCrop().into(holder.topImage);
        } else {
            Glide.clear(holder.topImage);
            holder.topImage.setImageDrawable(null);
        }

        holder.txtTitle.setText(topicInfo.getTitle());
        // setCompoundDrawables draws a drawable using the bounds it already has, so the bounds are
        // set to the drawable's minimum size first. The else branch clears the mark so that a
        // recycled row does not keep it.
        if (topicInfo.isShowCoupon()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_coupon_sign);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.txtTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.txtTitle.setCompoundDrawables(null, null, null, null);
        }

        // A zero or negative distance hides the field. The visible branch sets it back to shown,
        // because holders are reused.
        if (topicInfo.getDistance() > 0) {
            holder.txtDistance.setVisibility(View.VISIBLE);
            holder.txtDistance.setText(getDistance(topicInfo.getDistance ()));
        } else {
            holder.txtDistance.setVisibility(View.GONE);
        }
        holder.txtStore.setText(topicInfo.getStoreName());

        // The status badge appears only for a topic that has a treasure id. Example: total 10,
        // done 4, valid time an hour away, myLoot 0 or above shows 进行中. Total 10, done 10, still
        // valid shows 已挖完. Expired, or a negative myLoot with amount left, hides the badge.
        if (!TextUtils.isEmpty(topicInfo.getTreasureId())) {

            holder.imgFlag.setVisibility(View.VISIBLE);
            holder.txtStatus.setVisibility(View.VISIBLE);

            if (topicInfo.getTotalAmount() - topicInfo.getDoneAmount() > 0 &&
                    topicInfo.getValidTime() - new Date().getTime() > 0 &&
                    topicInfo.getMyLoot() == 0) {
                holder.txtStatus.setText("进行中");
            } else if (topicInfo.getTotalAmount() - topicInfo.getDoneAmount() > 0 &&
                    topicInfo.getValidTime() - new Date().getTime() > 0 &&
                    topicInfo.getMyLoot() > 0) {
                holder.txtStatus.setText("进行中");
            } else if (topicInfo.getTotalAmount() - topicInfo.getDoneAmount() <= 0 &&
                    topicInfo.getValidTime() - new Date().getTime() > 0 ) {
                holder.txtStatus.setText("已挖完");
            } else {
                holder.imgFlag.setVisibility(View.GONE);
                holder.txtStatus.setVisibility(View.GONE);
            }
        } else {
            holder.imgFlag.setVisibility(View.GONE);
            holder.txtStatus.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, and it captures this position's topicInfo, so a
        // recycled row opens the topic it currently shows. It logs an analytics event and then
        // starts the detail screen with the topic id under "id".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "homePage_selectArticle_cell");
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", topicInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Returns the position of the row's title id in headerIdList, and rows that share a result
     * share one sticky header. Example: ids ["a","b"] and title id "b" give 1. The result is -1
     * when the content list is empty or the id is not found.
     */
    @Override
    public long getHeaderId(int position) {
        long index = -1;
        if (contentList != null && contentList.size() > 0) {
            TopicInfo topicInfo = contentList.get(position);
            index = headerIdList.indexOf(topicInfo.getTitleId());
        }

        return index;
    }

    @Override
    public TitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new TitleViewHolder(mInflater.inflate(R.layout.list_item_home_title, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(TitleViewHolder viewholder, int position) {
        // An index of -1 falls back to the first header topic, the same as index 0. Nothing is
        // bound while headerList is empty.
        int index = (int)getHeaderId(position);
        if (headerList != null && headerList.size() > 0) {
            TopicInfo topicInfo = headerList.get(index > 0 ? index : 0);
            viewholder.txtTitle.setText(topicInfo.getTitle());
            viewholder.txtCreateDate.setText(DateTimeUtil.getPublishTime(topicInfo.getCreateDate()));
        }
    }

    /**
     * Takes meters. Example: 2345 gives km 2.345, shown as "2.3km". 1500000 gives 1500 km, capped
     * as ">1000km". 800 gives "800m". Exactly 1000 m is not above 1 km, so it shows "1000m". Zero
     * or less gives an empty string.
     */
    private String getDistance(double distance) {
        String dis = "";
        DecimalFormat df = new DecimalFormat("0.0");
        double km = distance / 1000;
        if (km > 1) {
            if (km < 1000){
                dis = df.format(km) + "km";
            }else{
                dis = ">" + String.valueOf(1000) + "km";
            }
        } else if (distance > 0) {
            dis = String.valueOf((int) distance) + "m";
        }

        return dis;
    }

    /**
     * The set methods append rather than replace, so clean must run before refilling, or old
     * topics stay in the lists. No change notification is sent from here.
     */
    public void clean() {
        headerIdList.clear();
        headerList.clear();
        contentList.clear();
    }

    /**
     * Adds the given ids after any already held. The argument's elements are copied into the
     * adapter's own list.
     */
    public void setHeaderIdList(List<String> headerIdList) {
        this.headerIdList.addAll(headerIdList);
    }

    public void setHeaderList(List<TopicInfo> headerList) {
        this.headerList.addAll(headerList);
    }

    public void setContentList(List<TopicInfo> contentList) {
        this.contentList.addAll(contentList);
    }

}
