/*
 * Lists the user's coupons, marks the one whose id matches the id given to the constructor, and
 * posts a CouponEvent on GlobalBus when a row is tapped. getView picks the background, title and
 * description visibility from the coupon's source, then fills in the checkbox, amount and expiry
 * text. Whatever receives the event handles the selection; this adapter does not change id itself,
 * so the check mark moves only when a new adapter or id is supplied.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CouponEvent;
import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<Coupon> couponList;
    private LayoutInflater mInflater;
    /**
     * Id of the coupon to show as checked; it may be null or empty, in which case no row is
     * checked.
     */
    private String id;

    public CouponAdapter(Context context, List<Coupon> couponList, String id) {
        this.context = context;
        this.couponList = couponList;
        this.id = id;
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

            convertView = mInflater.inflate(R.layout.list_item_coupon, null);
            holder = new ViewHolder();
            holder.checkbox = (CheckBox) convertView
                    .findViewById(R.id.checkbox);
            holder.body = (RelativeLayout) convertView
                    .findViewById(R.id.body);
            holder.txtTitle = (TextView) convertView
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
        // Checking the literal with equals keeps this safe when the source is null; a null or
        // unknown source falls through to the blue style.
        if ("newRegistration".equals(data.getSource())) {
            holder.body.setBackgroundResource(R.drawable.ic_coupon_bg_red);
            holder.txtTitle.setText("新人红包");
            // Every branch sets txtDes visibility, so a recycled row cannot keep the description
            // of a "coupon" row it showed before.
            holder.txtDes.setVisibility(View.GONE);
        } else if("coupon".equals(data.getSource())){
            holder.body.setBackgroundResource(R.drawable.ic_coupon_bg_yellow);
            holder.txtTitle.setText("代金券");
            holder.txtDes.setText(data.getDescriptionText());
            holder.txtDes.setVisibility(View.VISIBLE);
        }else {
            holder.body.setBackgroundResource(R.drawable.ic_coupon_bg_blue);
            holder.txtTitle.setText("代金券");
            holder.txtDes.setVisibility(View.GONE);
        }

        // Both branches set the checkbox, so a recycled row never keeps an earlier row's check
        // mark.
        if(!TextUtils.isEmpty(id) && id.equals(data.getId())){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }

        // Amounts of 100 and above are divided by 100 and formatted with no decimal places;
        // smaller amounts go through PaymentUtil.getFinanceValue instead.
        if (data.getAmount() > 99) {
            DecimalFormat df = new DecimalFormat("0");// 格式化小数
            String value = df.format(data.getAmount()/100);// 返回的是String类型的
            holder.txtAmount.setText(value);
        } else {
            holder.txtAmount.setText(String.valueOf(PaymentUtil.getFinanceValue(data.getAmount())));
        }
        // The expiry value is turned into a long before formatting, so it must hold a whole
        // number.
        holder.txtTime.setText("有效期至" + DateTimeUtil.getPublishTime(Long.valueOf(data.getExpiryDate())));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries both the coupon's id and its amount, so the receiver can apply
                // the coupon without looking it up again.
                CouponEvent response = new CouponEvent(data.getId(),data.getAmount());
                GlobalBus.post(response);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; txtUnit is looked up but is not changed in getView.
     */
    public final class ViewHolder {
        public CheckBox checkbox;
        public TextView txtTitle;
        public RelativeLayout body;
        public TextView txtTime;
        public TextView txtAmount;
        public TextView txtUnit;
        public TextView txtDes;
    }
}
