/*
 * Feeds a ListView one list_item_redpack_policy row per RichRedPackPolicyDetail, filling its type,
 * amount and quantity text views. The list can be swapped through setPolicyList. The list is never
 * null-checked, so both the constructor and the setter must receive a non-null list or getCount
 * fails.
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
import me.quaralin.wawa.domain.RichRedPackPolicyDetail;
import me.quaralin.wawa.util.PaymentUtil;

/**
 * Breakdown of a red-pack policy: one row per detail, cash (type 0) or voucher (type 1), with its
 * amount and quantity.
 */
public class RedPackPolicyAdapter extends BaseAdapter {
    private List<RichRedPackPolicyDetail> policyList;
    private LayoutInflater mInflater;

    public RedPackPolicyAdapter(Context context, List<RichRedPackPolicyDetail> policyList) {
        this.policyList = policyList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list without refreshing; the caller has to call notifyDataSetChanged.
     */
    public void setPolicyList(List<RichRedPackPolicyDetail> policyList) {
        this.policyList = policyList;
    }

    @Override
    public int getCount() {
        // Reads the current list, so after setPolicyList the count changes only once the ListView
        // asks again following notifyDataSetChanged.
        return policyList.size();
    }

    @Override
    public Object getItem(int position) {
        return policyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_redpack_policy, parent, false);
        }
        // Every type other than 0 is labelled as a voucher. The amount goes through
        // PaymentUtil.getFinanceValue with a 元 suffix, and a quantity of 3 shows as "×3".
        RichRedPackPolicyDetail detail = policyList.get(position);
        ((TextView) convertView.findViewById(R.id.txtType)).setText(detail.getType() == 0 ? "现金红包" : "代金券");
        ((TextView) convertView.findViewById(R.id.txtAmount)).setText(PaymentUtil.getFinanceValue(detail.getAmount()) + "元");
        ((TextView) convertView.findViewById(R.id.txtQuantity)).setText("×" + detail.getQuantity());
        return convertView;
    }
}
