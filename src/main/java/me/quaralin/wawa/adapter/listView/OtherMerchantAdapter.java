/*
 * Feeds a ListView one simple text row per merchant. The row shows its one-based position, for
 * example "分店 3" for position 2, and no merchant fields.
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
import me.quaralin.wawa.service.domain.Merchant;

/**
 * Related branches of a shop, one numbered row each; the host opens the tapped branch, so rows
 * take no clicks themselves.
 */
public class OtherMerchantAdapter extends BaseAdapter {
    private List<Merchant> merchants;
    private LayoutInflater mInflater;

    public OtherMerchantAdapter(Context context, List<Merchant> merchants) {
        // Keeps the caller's list reference and does no null check, so the list must be non-null.
        // Later changes appear after notifyDataSetChanged.
        this.merchants = merchants;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return merchants.size();
    }

    @Override
    public Object getItem(int position) {
        return merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. Every reused row has its text rewritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtName)).setText("分店 " + (position + 1));
        return convertView;
    }
}
