/*
 * Binds a list of MerchantInfo records to ListView rows. getCount reports the list size, and
 * getView inflates or recycles a row, keeps its child views in a ViewHolder tag, resets the row
 * with setInit, then fills in the image, title, promotion text, distance, recommend badge and
 * promotion tags. Callers append data with add and empty it with clear, and both change the list
 * given to the constructor in place. Tapping a row starts DetailTimeLimitSalesActivity with the
 * merchant id as the "id" extra.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.DetailTimeLimitSalesActivity;
import me.quaralin.wawa.domain.MerchantInfo;
import me.quaralin.wawa.domain.Promotion;
import me.quaralin.wawa.util.PaymentUtil;

public class MerchantAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Backing list shared with the caller: getCount, add and clear act on it directly, so it must
     * be non-null and mutable.
     */
    private List<MerchantInfo> merchantInfos;
    private Context context;

    public MerchantAdapter(List<MerchantInfo> merchantInfos, Context context) {
        this.merchantInfos = merchantInfos;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller has to notify before the
     * ListView shows the new rows.
     */
    public void add(List<MerchantInfo> merchantInfos) {
        this.merchantInfos.addAll(merchantInfos);
    }

    public void clear(){
        // A null or already empty list returns early, so no change notification is sent.
        if (merchantInfos == null || merchantInfos.size() == 0) {
            return;
        }
        merchantInfos.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return merchantInfos.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row can be recycled, so a new row is inflated and its child
        // lookups are stored once in a ViewHolder tag; otherwise the cached holder is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_merchan, null);
            holder = new ViewHolder();

            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtDistance = (TextView) convertView.findViewById(R.id.txtDistance);
            holder.txtDes = (TextView) convertView.findViewById(R.id.txtDes);
            holder.txtRecommend = (TextView) convertView.findViewById(R.id.img_recommend);
            holder.event = (LinearLayout) convertView.findViewById(R.id.event);
            holder.topImage = (ImageView) convertView.findViewById(R.id.topImage);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still shows what the previous merchant set, so visibility, text and
        // promotion tags are cleared before binding.
        setInit(holder);
        MerchantInfo merchantInfo = merchantInfos.get(position);

        // With no top image object the gray color is shown; if the object has an empty URL,
        // nothing is loaded.
        if (merchantInfo.getTopImage()!=null){
            String url = merchantInfo.getTopImage().getUrl();
            if(!TextUtils.isEmpty(url)){
                // The suffix is appended to the URL before Glide loads the image and center-crops
                // it into the row's image view.
                Glide.with(context).load(url+"@800h_800w").centerCrop().into(holder.topImage);
            }
        }else{
            holder.topImage.setImageResource(R.color.gray);
        }

        holder.txtTitle.setText(merchantInfo.getName());
        holder.txtDes.setText(merchantInfo.getPromotionText());

        // Distance text is set only when the merchant has a distance.
        if (merchantInfos.get(position).getDistance() != null) {
            holder.txtDistance.setText(getDistance(merchantInfo.getDistance().doubleValue()));
        }

        // The recommend badge shows only when there is more than one article; setInit has already
        // hidden it.
        if (merchantInfo.getArticleCount() > 1) {
            holder.txtRecommend.setVisibility(View.VISIBLE);
        }

        initEvent(merchantInfo.getPromotions(), holder);

        // A new listener is attached on every bind, so a click opens the merchant currently bound
        // to this recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, DetailTimeLimitSalesActivity.class);
                intent.putExtra("id", merchantInfo.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    private void setInit(ViewHolder holder) {
        holder.event.setVisibility(View.GONE);
        holder.txtRecommend.setVisibility(View.GONE);

        holder.txtTitle.setText(null);
        holder.txtDes.setText(null);

        holder.event.removeAllViews();
    }

    /**
     * Treats the input as metres: 2345 becomes 2.345 and then "2.3km"; 1500000 becomes 1500 and
     * then ">1000km"; 800 becomes "800m". Exactly 1000 gives 1 km, which is not above 1, so it
     * shows "1000m". Zero or a negative value gives an empty string.
     */
    private String getDistance(double distance) {
        DecimalFormat df = new DecimalFormat("0.0");
        String name = "";
        double dis = distance / 1000;

        if (dis > 1) {
            if (dis < 1000) {
                name = df.format(dis) + "km";
            } else {
                name = ">" + Integer.valueOf(1000) + "km";
            }
        } else if (distance > 0) {
            // The cast truncates, so 812.9 shows as "812m".
            name = Integer.valueOf((int) distance) + "m";
        }

        return name;
    }

    //添加活动信息
    private void initEvent(List<Promotion> promotions, ViewHolder holder) {
        // With no promotions, the tag row stays hidden and empty.
        if (promotions == null || promotions.isEmpty()) {
            holder.event.setVisibility(View.GONE);
            return;
        }

        holder.event.setVisibility(View.VISIBLE);
        TextView textView;

        // Each discount or voucher promotion becomes one single-line, end-ellipsized tag. Padding
        // and margin here are raw pixel values.
        for (Promotion promotion : promotions) {
            textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setPadding(5, 0, 5, 0);

            switch (promotion.getType()) {
                case "discount":
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.text_distance_bg);

                    // A discount with no data still gets a tag, just without text; only the first
                    // data element is formatted.
                    if (promotion.getData() != null && promotion.getData().size() != 0) {
                        String discount = promotion.getData().get(0);
                        textView.setText(PaymentUtil.getDiscountValue(discount) + "折");
                    }

                    break;
                case "voucher":
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.text_voucher_bg);

                    // Both elements are checked for before they are read; a voucher needs
                    // threshold at index 0 and amount at index 1.
                    if (promotion.getData() != null && promotion.getData().size() > 1) {
                        textView.setText("满" + PaymentUtil.getPromotionValue(promotion.getData().get(0)) +
                                "减" + PaymentUtil.getPromotionValue(promotion.getData().get(1)) + "元");
                    }

                    break;
                // Unknown types set the view to null so the check below skips adding it.
                default:
                    textView = null;
                    break;
            }

            if (textView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.rightMargin = 5;
                holder.event.addView(textView, layoutParams);
            }
        }
    }

    /**
     * Holds a row's child views, looked up once at inflation, so binding a recycled row needs no
     * findViewById calls.
     */
    public final class ViewHolder {
        public TextView txtTitle;
        public TextView txtDistance;
        public TextView txtDes;
        public LinearLayout event;
        public TextView txtRecommend;
        public ImageView topImage;
    }
}
