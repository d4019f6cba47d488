/*
 * Lists red packs with a radio button on each row and lets at most one be checked at a time. Check
 * state lives in the states map, keyed by the row position as a string, not in the views, because
 * rows are recycled. A click resets every stored entry to false, stores the clicked row's state
 * and redraws, and getView then sets each radio from the map. For example, with row 0 checked,
 * clicking row 2 sets "0" to false and "2" to true, so after the redraw only row 2 shows as
 * checked.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.service.domain.RedPack;

public class SearchpartakeAdapter extends BaseAdapter {

    private Context context;
    private List<RedPack> redPacks;
    /**
     * Keyed by position, so the stored choice belongs to a row index and is not tied to a
     * particular red pack if the list changes.
     */
    HashMap<String, Boolean> states=new HashMap<String, Boolean>();

    public SearchpartakeAdapter(Context context, List<RedPack> redPacks) {
        super();
        this.context = context;
        this.redPacks = redPacks;
    }

    @Override
    public int getCount() {
        return redPacks.size();
    }

    @Override
    public Object getItem(int position) {
        return redPacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if(convertView==null)
        {
            convertView= LayoutInflater.from(context).inflate(R.layout.list_search_partake, null);
            holder=new ViewHolder();
            holder.partakesName=(TextView)convertView.findViewById(R.id.search_partakes_name);
            holder.partakesContent=(TextView)convertView.findViewById(R.id.search_partakes_content);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        // The radio is looked up on every bind, so rdBtn is refreshed here and not only when the
        // row is first inflated.
        final RadioButton radio = (RadioButton)convertView.findViewById(R.id.radio_btn);
        holder.rdBtn = radio;
        holder.partakesName.setText(redPacks.get(position).getTitle());
        // The amount is divided by 100 before the "元" text is added, followed by the capacity
        // needed to open the pack.
        holder.partakesContent.setText("含有"+redPacks.get(position).getAmount()/100+"元，达到"+redPacks.get(position).getCapacity()+"人开启");
        holder.rdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only keys already in the map are reset, which is why getView stores false for
                // every row it shows.
                for(String key:states.keySet()){
                    states.put(key, false);
                }
                states.put(String.valueOf(position), radio.isChecked());
                // The redraw makes getView reapply the map, unchecking any other visible radio.
                SearchpartakeAdapter.this.notifyDataSetChanged();
            }
        });
        boolean res=false;
        // A missing entry counts as unchecked and is stored as false, so the next click's reset
        // loop covers this row too.
        if(states.get(String.valueOf(position)) == null || states.get(String.valueOf(position))== false){
            res = false;
            states.put(String.valueOf(position), false);
        }else {
            res = true;
        }
        holder.rdBtn.setChecked(res);
        return convertView;
    }

    static class ViewHolder
    {
        TextView partakesName;
        TextView partakesContent;
        RadioButton rdBtn;
    }
}
