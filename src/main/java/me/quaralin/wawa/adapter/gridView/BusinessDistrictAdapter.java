/*
 * Adapts a list of business districts to grid cells, each a text label with an optional 'more'
 * icon. getView reuses recycled cells through a ViewHolder kept in the view's tag, picks a
 * background by the cell's position and attaches a click handler. When more is set, the final
 * entry acts as a 'more' button that runs the optional Callback, while every other cell opens
 * BdArticleActivity for its district.
 */
package me.quaralin.wawa.adapter.gridView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.BdArticleActivity;
import me.quaralin.wawa.service.domain.BusinessDistrict;

/**
 * 商圈适配器
 */
public class BusinessDistrictAdapter extends BaseAdapter {

    private Context context;
    private List<BusinessDistrict> data;
    /**
     * When true, the final data entry is shown and handled as the 'more' cell rather than as a
     * district.
     */
    private boolean more;
    private Callback callback;

    public interface Callback {
        void execute();
    }

    /**
     * This constructor leaves callback null, so tapping the 'more' cell does nothing.
     */
    public BusinessDistrictAdapter(Context context, List<BusinessDistrict> data, boolean more) {
        this.context = context;
        this.data = data;
        this.more = more;
    }

    public BusinessDistrictAdapter(Context context, List<BusinessDistrict> data, boolean more, Callback callback) {
        this.context = context;
        this.data = data;
        this.more = more;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The row position doubles as the item id.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and findViewById only happen for new cells. Recycled cells get their holder
        // back from the tag.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.list_item_business_district, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
            viewHolder.imgMore = (ImageView) convertView.findViewById(R.id.imgMore);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BusinessDistrict item = data.get(position);
        // the last cell shows the "more" icon instead of a name when more is set
        if (position == data.size() - 1 && more) {
            viewHolder.imgMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textView.setText(item.getName());
            viewHolder.imgMore.setVisibility(View.GONE);
        }

        // Backgrounds follow position: the first cell uses bd_01, middle cells use bd_02, and the
        // last cell uses bd_02 with more or bd_03 without. For example, four items with more give
        // 01, 02, 02, 02. Position 0 is checked first, so a single-item list always gets bd_01.
        if (position == 0) {
            viewHolder.textView.setBackgroundResource(R.drawable.button_bd_01_bg);
        } else if (position == data.size() - 1) {
            if (more) {
                viewHolder.textView.setBackgroundResource(R.drawable.button_bd_02_bg);
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.button_bd_03_bg);
            }
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.button_bd_02_bg);
        }

        // A new listener is set on every bind, capturing this position and item, so a recycled
        // cell never keeps the previous row's action.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == data.size() - 1 && more) {
                    if (callback != null) {
                        callback.execute();
                    }
                } else {
                    // The district id and name are passed as the 'dbId' and 'tag' extras.
                    Intent intent = new Intent(context, BdArticleActivity.class);
                    intent.putExtra("dbId", item.getId());
                    intent.putExtra("tag", item.getName());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public TextView textView;
        public ImageView imgMore;
    }
}
