/*
 * Displays one merchant in a list. bindViewModel fills the image, name, promotion text, distance
 * and recommendation marker from the bound model's merchantInfo, then rebuilds the row of
 * promotion badges through initEvent. getDistance turns a value in metres into the displayed text.
 * The click listener set on attach opens DetailTimeLimitSalesActivity with the merchant id, and it
 * reads itemViewModel at click time, so it follows whichever model was bound last.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.DetailTimeLimitSalesActivity;
import me.quaralin.wawa.domain.Promotion;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.MerchantItemViewModel;

public class MerchantContentViewHolder extends AbsListViewHolder<MerchantItemViewModel> {

    @InjectView(R.id.topImage)
    ImageView topImage;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtDistance)
    TextView txtDistance;
    @InjectView(R.id.txtDes)
    TextView txtDes;
    @InjectView(R.id.img_recommend)
    TextView txtRecommend;
    @InjectView(R.id.event)
    LinearLayout event;

    private Context context;

    /**
     * ButterKnife.inject fills the annotated view fields. The context comes from the item view and
     * is used for image loading, for creating badge views and for starting activities.
     */
    public MerchantContentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void onViewAttachedToWindow() {
        // The listener reads itemViewModel when clicked, not when it is set, so rebinding a
        // recycled holder needs no new listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailTimeLimitSalesActivity.class);
                intent.putExtra("id",itemViewModel.merchantInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void bindViewModel(MerchantItemViewModel itemViewModel) {
        super.bindViewModel(itemViewModel);

        if (itemViewModel.merchantInfo.getTopImage()!=null){
            String url = itemViewModel.merchantInfo.getTopImage().getUrl();
            if (!TextUtils.isEmpty(url)) {
                // The suffix is appended verbatim to the image URL before Glide loads it and crops
                // it to fill the ImageView.
                Glide.with(context).load(url+"@800h_800w").centerCrop().into(topImage);
            }
        }else {
            topImage.setImageResource(R.color.gray);
        }

        txtTitle.setText(itemViewModel.merchantInfo.getName());
        txtDes.setText(itemViewModel.merchantInfo.getPromotionText());
        if (itemViewModel.merchantInfo.getDistance()!=null) {
            txtDistance.setText(getDistance(itemViewModel.merchantInfo.getDistance()));
        }

        // The recommendation marker shows only when the merchant has at least one article;
        // otherwise GONE removes it from the layout.
        if (itemViewModel.merchantInfo.getArticleCount()>0){
            txtRecommend.setVisibility(View.VISIBLE);
        }else {
            txtRecommend.setVisibility(View.GONE);
        }

        initEvent(itemViewModel.merchantInfo.getPromotions(),itemViewModel.merchantInfo.isShowCoupon());
    }

    /**
     * Takes the distance in metres. Above 1000 m and below 1000 km it shows one decimal in km,
     * e.g. 2345 gives 2.3km. At 1000 km or more it shows >1000km. From just above 0 up to exactly
     * 1000 m it shows truncated whole metres, e.g. 999.9 gives 999m and 1000 gives 1000m. Zero or
     * a negative value gives an empty string.
     */
    private String getDistance(double dbDistance) {
        String distance;
        DecimalFormat df = new DecimalFormat( "0.0" );
        double dis = dbDistance / 1000;
        if (dis>1) {
            if(dis < 1000 ){
                distance=df.format(dis);
                distance+="km";
            }else
                distance= ">" + String.valueOf(1000)+"km";
        } else if (dbDistance>0) {
            distance=String.valueOf((int) dbDistance) + "m";
        } else {
            distance= "";
        }
        return distance;
    }

    /**
     * Rebuilds the badge row from scratch on each bind, because a recycled holder still carries
     * the previous merchant's badges. Only discount and voucher promotions get a badge, and other
     * types are dropped. A coupon badge is appended after them when showCoupon is set. The row is
     * hidden if nothing was added.
     */
    private void initEvent(List<Promotion> list,boolean showCoupon) {
        event.removeAllViews();
        event.setVisibility(View.VISIBLE);
        TextView textView = null;
        if (list!=null&&!list.isEmpty()) {
            for (Promotion promotion : list) {
                textView = new TextView(context);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setPadding(5, 0, 5, 0);

                // Switching on a String throws NullPointerException if getType() returns null.
                switch (promotion.getType()) {
                    case "discount":
                        textView.setTextColor(context.getResources().getColor(R.color.white));
                        textView.setBackgroundResource(R.drawable.text_distance_bg);
                        if (promotion.getData()!=null){
                            if (promotion.getData().size()!=0){
                                String data = promotion.getData().get(0);
                                // Only the first data entry is used. PaymentUtil.getDiscountValue
                                // formats it, and 折 is appended.
                                textView.setText(PaymentUtil.getDiscountValue(data)+"折");
                            }
                        }
                        break;

                    case "voucher":
                        textView.setTextColor(context.getResources().getColor(R.color.white));
                        textView.setBackgroundResource(R.drawable.text_voucher_bg);
                        if (promotion.getData()!=null){
                            if (promotion.getData().size()>1){
                                // Uses the first two data entries as threshold and amount; a list
                                // with fewer entries sets no text.
                                textView.setText("满" + PaymentUtil.getPromotionValue(promotion.getData().get(0)) + "减" + PaymentUtil.getPromotionValue(promotion.getData().get(1)) + "元");
                            }
                        }
                        break;

                    default:
                        // Nulling textView marks this promotion type as unsupported, so the check
                        // below skips adding it.
                        textView=null;
                        break;
                }
                if (textView!=null) {
                    // Each badge wraps its content and gets a 5-pixel right margin that separates
                    // it from the next badge.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutParams.rightMargin = 5;
                    event.addView(textView, layoutParams);
                }
            }
        }

        // The coupon badge does not depend on the promotion list, so it appears even when list is
        // null or empty.
        if (showCoupon) {
            textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(5, 0, 5, 0);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.text_coupon_bg);
            textView.setText("优惠券");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutParams.rightMargin = 5;
                    event.addView(textView, layoutParams);
        }

        // Hiding the empty row removes it from the layout. The setVisibility(VISIBLE) at the start
        // of this method makes the row show again on a later bind that adds badges.
        if (event.getChildCount() <= 0) {
            event.setVisibility(View.GONE);
        }
    }
}
