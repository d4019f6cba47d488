/*
 * Feeds a ListView one simple text row per partaker. The row shows only its one-based position,
 * for example "参与者 1" for position 0.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.service.domain.CarnivalPartaker;

/**
 * Who took part in the carnival round, one numbered row each (CarnivalPartaker carries no fields
 * to show yet).
 */
public class CarnivalRecordAdapter extends BaseAdapter {
    private List<CarnivalPartaker> partakers;
    private LayoutInflater mInflater;

    public CarnivalRecordAdapter(Context context, List<CarnivalPartaker> partakers) {
        // Keeps the caller's list reference and does no null check, so the list must be non-null.
        // Later changes to it appear after notifyDataSetChanged.
        this.partakers = partakers;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return partakers.size();
    }

    @Override
    public Object getItem(int position) {
        return partakers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, since its only text is rewritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtName)).setText("参与者 " + (position + 1));
        return convertView;
    }
}
