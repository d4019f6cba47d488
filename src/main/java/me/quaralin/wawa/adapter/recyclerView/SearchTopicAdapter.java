/*
 * Lists topic search results in a RecyclerView. Position 0 is a header showing a count. Later
 * positions show a topic's title, its publish time and a tag label coloured by its tag code, and
 * tapping one opens TopicDetailActivity with the topic's id, tag code, title and date in a Bundle.
 * tagName and tagColor test the same codes in the same order, so a code's label and colour index
 * always correspond.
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

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.TopicDetailActivity;
import me.quaralin.wawa.service.domain.Topics;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.image.RobustGlide;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.ViewHolder> {

    private List<Topics> topicsList;
    private Context context;
    private int TYPE_HEADER = 0;
    private int TYPE_CONTENT = 1;
    /**
     * Indexed by tagColor's result, 0 to 3: one colour per known tag code, with the last used for
     * any other code.
     */
    private int[] titleBackgrounds = new int[]{R.color.title_001, R.color.title_002, R.color.title_003, R.color.title_004};
    protected RobustGlide glide;

    public SearchTopicAdapter(Context context, List<Topics> topicsList) {
        this.topicsList = topicsList;
        this.context = context;
        glide = RobustGlide.with(context);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_entry_header, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_entry_topic, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if(getItemViewType(i) == TYPE_HEADER) {
            // As in the article list, index 0 must be an item whose title carries the count shown
            // here.
            viewHolder.count.setText("相关专题 (" + topicsList.get(i).getTitle() + "篇)");
            viewHolder.more.setVisibility(View.GONE);
        }else {
            // Values are copied into final locals so the click listener below can capture them for
            // this bind.
            final Topics item = topicsList.get(i);
            final String  topicId = item.getId();
            final String tagcode = item.getTagCode();
            final Long date = item.getDate();
            final String title = item.getTitle();
            viewHolder.name.setText(item.getTitle());
            viewHolder.date.setText(DateTimeUtil.getPublisTime(item.getDate()));
            viewHolder.tag.setText(tagName(item.getTagCode()));
            // The code becomes an index and then a colour resource; for example, "002" gives index
            // 1 and so R.color.title_002.
            viewHolder.tag.setTextColor(context.getResources().getColor(titleBackgrounds[tagColor(item.getTagCode())]));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId",topicId);
                    // Readers of the Bundle must use exactly these key strings, including
                    // "tagcod".
                    bundle.putString("tagcod",tagcode);
                    bundle.putString("title",title);
                    // putLong takes a primitive, so the boxed date is unboxed here, and a null
                    // date throws NullPointerException when the row is tapped.
                    bundle.putLong("date",date);
                    context.startActivity(intent.putExtras(bundle));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return topicsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView name;
        public TextView date;
        public TextView tag;
        public TextView count;
        public ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txtname);
            date = (TextView) itemView.findViewById(R.id.txtDate);
            tag = (TextView) itemView.findViewById(R.id.tage);
            count = (TextView)itemView.findViewById(R.id.count);
            more = (ImageView) itemView.findViewById(R.id.more);
        }
    }

    /**
     * Maps codes "001" to "003" to their own labels and any other code to the default label; a
     * switch on a null String throws NullPointerException.
     */
    private String tagName(String code) {
        String tag;
        switch (code) {
            case "001":
                tag = "美食";
                break;
            case "002":
                tag = "周边游";
                break;
            case "003":
                tag = "亲子";
                break;
            default:
                tag = "休闲";
                break;
        }
        return tag;
    }

    /**
     * Returns the titleBackgrounds index for a code, in the same case order as tagName, so the
     * result stays within the array's four entries; a null code throws as in tagName.
     */
    private int tagColor(String code) {
        int i;
        switch (code) {
            case "001":
                i = 0;
                break;
            case "002":
                i  = 1;
                break;
            case "003":
                i  = 2;
                break;
            default:
                i = 3;
                break;
        }
        return i;
    }

}
