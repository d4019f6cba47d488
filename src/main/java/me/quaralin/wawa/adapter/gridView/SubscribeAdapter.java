/*
 * Shows the subscribable categories in a grid, each cell with an icon, a name and a checkbox image
 * marking whether the user subscribes to it. getView picks the icon through a fixed table keyed by
 * category code and the checkbox state by looking up the category id in subscribeIdList. Both
 * lists are held by reference, so when the caller changes the subscribed ids and asks for a
 * redraw, the checkboxes follow.
 */
package me.quaralin.wawa.adapter.gridView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.quaralin.wawa.R;
import me.quaralin.wawa.service.domain.Categories;

public class SubscribeAdapter  extends BaseAdapter {
    private List<Categories> categoryList;
    private Context context;
    /**
     * Ids of the categories the user subscribes to; it is matched against Categories.getId, not
     * against the code used for icons.
     */
    private List<String> subscribeIdList;

    public SubscribeAdapter(Context context, List<Categories> categoryList, List<String> subscribeIdList){
        this.context = context;
        this.categoryList = categoryList;
        this.subscribeIdList = subscribeIdList;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_subscribe,parent, false);
            holder = new ViewHolder();
            holder.imgSubscribe = (ImageView)convertView.findViewById(R.id.imgSubscribe);
            holder.txtSubscribe = (TextView)convertView.findViewById(R.id.txtSubscribe);
            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Categories item = categoryList.get(position);
        // Codes with no entry in subscribeMap skip setImageResource, so the view keeps whatever
        // image it already shows, from the layout or from a recycled cell.
        if(subscribeMap.get(item.getCode()) != null){
            holder.imgSubscribe.setImageResource(subscribeMap.get(item.getCode()));
        }
        holder.txtSubscribe.setText(item.getName());
        // indexOf returns -1 when the id is absent, so any match at index 0 or later counts as
        // subscribed.
        if(subscribeIdList.indexOf(item.getId()) > -1){
            holder.checkbox.setImageResource(R.drawable.ic_checkbox_true);
        }else {
            holder.checkbox.setImageResource(R.drawable.ic_checkbox_false);
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter instance.
     */
    public static final class ViewHolder {
        public ImageView imgSubscribe;
        public TextView txtSubscribe;
        public ImageView checkbox;
    }

    /**
     * Built once when the class loads, using an anonymous HashMap subclass whose initializer block
     * fills in the entries.
     */
    private final static Map<String ,Integer> subscribeMap = new HashMap<String ,Integer>(){{
        put("00159",R.drawable.ic_subscribe_01);
        put("00044",R.drawable.ic_subscribe_02);
        put("00058",R.drawable.ic_subscribe_03);
        put("00063",R.drawable.ic_subscribe_04);
        put("00153",R.drawable.ic_subscribe_05);
        put("00008",R.drawable.ic_subscribe_06);
        put("00150",R.drawable.ic_subscribe_07);
        put("00148",R.drawable.ic_subscribe_08);
        put("00068",R.drawable.ic_subscribe_09);
        put("00051",R.drawable.ic_subscribe_10);
        put("00147",R.drawable.ic_subscribe_11);
        put("003",R.drawable.ic_subscribe_12);
        put("00181",R.drawable.ic_subscribe_13);
        put("00009",R.drawable.ic_subscribe_14);
        put("002",R.drawable.ic_subscribe_15);
        put("00082",R.drawable.ic_subscribe_16);
    }};
}
