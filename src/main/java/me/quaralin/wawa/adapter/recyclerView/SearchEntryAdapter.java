/*
 * Builds the mixed search result list from one flat list of entries, where each entry's status
 * picks a topic header, topic, article header or article row. getItemViewType maps status to a row
 * kind, and onCreateViewHolder inflates the matching layout into one shared holder type.
 * onBindViewHolder then dispatches to one setter per kind. The keyword given at construction
 * colours matches in titles and, with the coordinates, is passed on when a header's more button
 * opens the full topic or article list. Each row click logs an analytics event and starts an
 * activity.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.SearchMoreArticileActivity;
import me.quaralin.wawa.activity.SearchMoreTopicActivity;
import me.quaralin.wawa.activity.TopicDetailActivity;
import me.quaralin.wawa.domain.SearchEntryItem;
import me.quaralin.wawa.util.DateTimeUtil;

public class SearchEntryAdapter extends RecyclerView.Adapter<SearchEntryAdapter.ViewHolder> {
    /**
     * Entries in display order. The list is stored as given and read by position, and its size is
     * the row count.
     */
    private List<SearchEntryItem> searchEntryItems;
    private Context context;
    /**
     * Search term that colours its occurrences in titles and goes out as the keyWord extra to both
     * more-results screens. A null or empty term turns highlighting off.
     */
    private String keyWord;
    /**
     * Used only as the latitude and longitude extras for the article more-results screen.
     */
    private Double latitude, longitude;
    /**
     * Row kind codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct.
     */
    private final int TYPE_TOPIC_HEADER = 0;
    private final int TYPE_TOPIC = 1;
    private final int TYPE_ARTICLE_COUNT = 2;
    private final int TYPE_ARTICLE = 3;
    /**
     * Both arrays are indexed by tagColor, which returns 0 to 3, so each must keep four entries in
     * the same tag order. A topic tag takes its text colour from titleBackgrounds and its
     * background from tagBackgrounds at the same index.
     */
    private final int[] titleBackgrounds = {R.color.title_001, R.color.title_002, R.color.title_003, R.color.title_004};
    private final int[] tagBackgrounds = {R.drawable.text_search_red, R.drawable.text_search_blue, R.drawable.text_search_yellow, R.drawable.text_search_green};

    public SearchEntryAdapter(Context context, List<SearchEntryItem> searchEntryItems, String keyWord, Double latitude, Double longitude) {
        this.searchEntryItems = searchEntryItems;
        this.context = context;
        this.keyWord = keyWord;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Calls equals on each literal, so a null status does not throw and simply matches nothing.
     * Any status other than the three names, including null or "", becomes TYPE_ARTICLE.
     */
    @Override
    public int getItemViewType(int position) {
        return "topicHeader".equals(searchEntryItems.get(position).getStatus()) ?
                TYPE_TOPIC_HEADER :
                "topic".equals(searchEntryItems.get(position).getStatus()) ?
                        TYPE_TOPIC :
                        "articleHeader".equals(searchEntryItems.get(position).getStatus()) ?
                                TYPE_ARTICLE_COUNT :
                                TYPE_ARTICLE;
    }

    /**
     * Both header kinds inflate search_entry_header and differ only in the text and click target
     * set at bind time. The topic and article kinds each use their own layout.
     */
    @Override
    public SearchEntryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == TYPE_TOPIC_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.search_entry_header, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_TOPIC){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.search_entry_topic, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_ARTICLE_COUNT){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.search_entry_header, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.search_entry_article, viewGroup, false);
            return new ViewHolder(view);
        }

    }

    /**
     * Re-derives the kind from the entry at this position, so the chosen setter matches the layout
     * created for that kind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final SearchEntryItem item = searchEntryItems.get(position);

        if (getItemViewType(position) == TYPE_TOPIC_HEADER) {
            setTopicHeader(viewHolder, item);
        } else if (getItemViewType(position) == TYPE_TOPIC){
            setTopic(viewHolder, item);
        } else if (getItemViewType(position) == TYPE_ARTICLE_COUNT){
            setArticleHeader(viewHolder, item);
        } else {
            setArticle(viewHolder, item);
        }

    }

    /**
     * Puts the topic count into the header string. The more button appears only when the count
     * exceeds 5, so a count of 5 or fewer hides it.
     */
    private void setTopicHeader(ViewHolder viewHolder, final SearchEntryItem item) {
        viewHolder.count.setText(context.getResources().getString(R.string.search_topic_header, item.getCount()));
        if (item.getCount()>5) {
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "discover_moreTopics_button");
                    Intent intent = new Intent(context, SearchMoreTopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", keyWord);
                    bundle.putInt("count", item.getCount());
                    context.startActivity(intent.putExtras(bundle));
                }
            });
        } else {
            // Hiding here matters because a recycled header may still show the button from an
            // earlier bind with a larger count.
            viewHolder.more.setVisibility(View.GONE);
        }
    }

    /**
     * Values are read into finals so the click listener sends the ones from the entry bound here.
     */
    private void setTopic(ViewHolder viewHolder, SearchEntryItem searchEntryItem) {

        final String topicId = searchEntryItem.getId();
        final String tagcode = searchEntryItem.getTagcode();
        final Long date = searchEntryItem.getDate();
        final String title = searchEntryItem.getName();

        if (title != null) {
            SpannableString spannableString = new SpannableString(title);
            // The contains check skips building a pattern when the keyword is absent.
            // Pattern.quote makes characters such as . or * match literally. Each occurrence gets
            // its own span, e.g. keyword "ab" in "ab-ab" colours 0 to 2 and 3 to 5.
            if (!TextUtils.isEmpty(keyWord) && title.contains(keyWord)) {
                Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_yellow_color))
                            ,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            viewHolder.name.setText(spannableString);
        } else {
            // Set explicitly so a recycled row does not keep an earlier title.
            viewHolder.name.setText(null);
        }

        viewHolder.date.setText(DateTimeUtil.getPublishTime(searchEntryItem.getDate()));
        // The tag code picks the label text and, through tagColor, one index into both colour
        // arrays. Code "002" gives index 1; any unlisted code gives index 3 and the default label.
        viewHolder.tag.setText(tagName(searchEntryItem.getTagcode()));
        viewHolder.tag.setBackground(ContextCompat.getDrawable(context, tagBackgrounds[tagColor(searchEntryItem.getTagcode())]));
        viewHolder.tag.setTextColor(context.getResources().getColor(titleBackgrounds[tagColor(searchEntryItem.getTagcode())]));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(context, "discover_topic_cell");
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicId);
                bundle.putString("tagcod", tagcode);
                bundle.putString("title", title);
                bundle.putLong("date", date);
                context.startActivity(intent.putExtras(bundle));
            }
        });
    }

    /**
     * Works like setTopicHeader but uses the article count string. Its more button also forwards
     * the stored latitude and longitude.
     */
    private void setArticleHeader(ViewHolder viewHolder, final SearchEntryItem item) {
        viewHolder.count.setText(context.getResources().getString(R.string.search_article_header, item.getCount()));
        if (item.getCount()>5) {
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "discover_moreArticles_button");
                    Intent intent = new Intent(context, SearchMoreArticileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", keyWord);
                    bundle.putDouble("latitude",latitude);
                    bundle.putDouble("longitude",longitude);
                    bundle.putInt("count", item.getCount());
                    context.startActivity(intent.putExtras(bundle));
                }
            });
        } else {
            viewHolder.more.setVisibility(View.GONE);
        }
    }

    /**
     * Title highlighting follows the same rules as setTopic. The entry's name goes to the name
     * view, and its distance, in metres, goes through getDistance.
     */
    private void setArticle(ViewHolder viewHolder, SearchEntryItem searchEntryItem) {

        final String id = searchEntryItem.getId();
        final String title = searchEntryItem.getTitle();
        if (title != null) {
            SpannableString spannableString = new SpannableString(title);
            if (!TextUtils.isEmpty(keyWord) && title.contains(keyWord)) {
                Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_yellow_color))
                            ,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            viewHolder.title.setText(spannableString);
        } else {
            viewHolder.title.setText(null);
        }

        viewHolder.name.setText(searchEntryItem.getName());
        viewHolder.distance.setText(getDistance(searchEntryItem.getDistance()));
        String avartUrl = null;
        if (searchEntryItem.getImage() != null){
            avartUrl = searchEntryItem.getImage().getUrl();
        }
        // Without an image URL the Glide load is cleared and the drawable removed, so a recycled
        // row shows no stale picture.
        if (!TextUtils.isEmpty(avartUrl)){
            Glide.with(context).load(avartUrl).centerCrop().into(viewHolder.avart);
        } else {
            Glide.clear(viewHolder.avart);
            viewHolder.avart.setImageDrawable(null);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MobclickAgent.onEvent(context, "discover_article_cell");
                Intent i = new Intent(context, ArticleDetailActivity.class);
                i.putExtra("id",id);
                context.startActivity(i);
            }
        });
    }



    /**
     * Maps the three known codes to their labels and every other code to the last label. A switch
     * on a String needs a non-null code.
     */
    private String tagName(String tagCode) {
        switch (tagCode) {
            case "001":
                return "美食";
            case "002":
                return "周边游";
            case "003":
                return "亲子";
            default:
                return "休闲";
        }
    }

    /**
     * Uses the same code order as tagName so label and colours agree. The result is always between
     * 0 and 3, within both four-entry arrays.
     */
    private int tagColor(String tagCode) {
        int tag = 0;
        switch (tagCode) {
            case "001":
                tag = 0;
                break;
            case "002":
                tag = 1;
                break;
            case "003":
                tag = 2;
                break;
            default:
                tag = 3;
                break;
        }
        return tag;
    }

    /**
     * Treats the input as metres. Dividing by 1000 and rounding gives whole kilometres, and the
     * division by 1 changes nothing. 1499 m prints 1.0km, 1500 m prints 2.0km and 999500 m prints
     * >1000km. Below 500 m the rounded value is 0, so raw metres print with one decimal: 499 gives
     * 499.0m and 0.5 gives .5m.
     */
    private String getDistance(double distance)
    {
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

    @Override
    public int getItemCount() {
        return searchEntryItems.size();
    }

    /**
     * One holder type serves all four layouts. An id missing from the inflated layout leaves its
     * field null, so each setter must touch only the views its own layout defines.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView count;
        public ImageView more;
        public ImageView avart;
        public TextView name;
        public TextView date;
        public TextView tag;
        public TextView title;
        public TextView distance;


        public ViewHolder(View itemView) {
            super(itemView);
            count = (TextView) itemView.findViewById(R.id.count);
            name = (TextView) itemView.findViewById(R.id.txtname);
            date = (TextView) itemView.findViewById(R.id.txtDate);
            tag = (TextView) itemView.findViewById(R.id.tage);
            title = (TextView) itemView.findViewById(R.id.title);
            distance = (TextView) itemView.findViewById(R.id.txtDistance);
            avart = (ImageView) itemView.findViewById(R.id.img);
            more = (ImageView) itemView.findViewById(R.id.more);
        }
    }
}
