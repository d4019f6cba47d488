/*
 * Lists coupon records in the same three styles as the coupon picker, chosen by the coupon's
 * source: red with the new-user title, yellow with a description for "coupon", and blue otherwise.
 * Unlike the picker it keeps no selected id and shows no checkbox, and every amount is formatted
 * through PaymentUtil.getFinanceValue. Tapping a row still posts a CouponEvent with the coupon's
 * id and amount on GlobalBus, so the same listeners that handle the picker's events receive it.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CouponEvent;
import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;

/**
 * getItem returns null and getItemId returns 0, so callers have to read coupons from the list they
 * passed in.
 */
public class CouponRecordAdapter extends BaseAdapter {
    private Context context;
    private List<Coupon> couponList;
    private LayoutInflater mInflater;

    public CouponRecordAdapter(Context context, List<Coupon> couponList) {
        this.context = context;
        this.couponList = couponList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_item_coupon_record, null);
            holder = new ViewHolder();
            holder.body = (RelativeLayout) convertView
                    .findViewById(R.id.body);
            holder.title = (TextView) convertView
                    .findViewById(R.id.txtTitle);
            holder.txtTime = (TextView) convertView
                    .findViewById(R.id.txtTime);
            holder.txtAmount = (TextView) convertView
                    .findViewById(R.id.txtAmount);
            holder.txtUnit = (TextView) convertView
                    .findViewById(R.id.txtUnit);
            holder.txtDes = (TextView) convertView
                    .findViewById(R.id.txtDes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Coupon data = couponList.get(position);
        // Comparing the literal to the source keeps a null source from throwing; it simply gets
        // the blue style.
        if ("newRegistration".equals(data.getSource())) {
            holder.body.setBackgroundResource(R.drawable.ic_coupon_bg_red);
            holder.title.setText("新人红包");
            holder.txtDes.setVisibility(View.GONE);
        } else if("coupon".equals(data.getSource())){
            holder.body.setBackgroundResource(R.drawable.ic_coupon_bg_yellow);
            holder.title.setText("代金券");
            holder.txtDes.setText(data.getDescriptionText());
            // Only "coupon" rows show a description, and the other branches hide it again so
            // reused rows stay consistent.
            holder.txtDes.setVisibility(View.VISIBLE);
        }else {
            holder.body.setBackgroundResource(R.drawable.ic_coupon_bg_blue);
            holder.title.setText("代金券");
            holder.txtDes.setVisibility(View.GONE);
        }
        // There is no size threshold here; every amount takes the same formatting path.
        holder.txtAmount.setText(String.valueOf(PaymentUtil.getFinanceValue(data.getAmount())));
        // The expiry date is converted with Long.valueOf before formatting, so it has to be a
        // valid whole number.
        holder.txtTime.setText("有效期至" + DateTimeUtil.getPublishTime(Long.valueOf(data.getExpiryDate())));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponEvent response = new CouponEvent(data.getId(), data.getAmount());
                GlobalBus.post(response);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row is rebound without searching the layout
     * again.
     */
    public final class ViewHolder {
        public TextView title;
        public RelativeLayout body;
        public TextView txtTime;
        public TextView txtAmount;
        public TextView txtUnit;
        public TextView txtDes;
    }
}
