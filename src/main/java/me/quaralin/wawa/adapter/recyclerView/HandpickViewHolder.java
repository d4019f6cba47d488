/*
 * Shows one handpicked article as a list row: cover image, title with an optional coupon mark,
 * distance, store name and, for entries linked to a treasure, a status label. bindViewModel sets
 * or clears every view on each call because rows are reused. getDistance turns a metre value into
 * the distance text. The click handler set on attach logs an analytics event and opens the detail
 * screen for the entry bound at tap time.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Date;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.HandpickItemViewModel;

public class HandpickViewHolder extends AbsListViewHolder<HandpickItemViewModel> {
 
    @InjectView(R.id.topImage)
    ImageView topImage;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtDistance)
    TextView txtDistance;

    @InjectView(R.id.txtStore)
    TextView txtStore;
    @InjectView(R.id.imgFlag)
    ImageView imgFlag;
    @InjectView(R.id.txtStatus)
    TextView txtStatus;
    private Context context;
 
    public HandpickViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = itemView.getContext();
    }
 
    @Override
    public void onViewAttachedToWindow() {
        // The event is sent on every tap, before the detail screen starts; the id comes from
        // itemViewModel as bound when the tap happens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(context, "singleTopic_article_cell");

                Intent i = new Intent(context, ArticleDetailActivity.class);
                i.putExtra("id", itemViewModel.handpickInfo.getId());
                context.startActivity(i);
            }
        });

    }
 
    @Override
    public void onViewDetachedFromWindow() {
    }
 
    @Override
    public void bindViewModel(HandpickItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        String url = null;
        if (viewModel.handpickInfo.getTitleImage() != null) {
            url = this.itemViewModel.handpickInfo.getTitleImage().getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            // The suffix is added to the image URL to request an 800 by 800 version; a missing
            // or empty URL clears the image.
            Glide.with(context).load(url + "@800h_800w").centerCrop().into(topImage);
        } else {
            Glide.clear(topImage);
            topImage.setImageDrawable(null);
        }
        txtTitle.setText(viewModel.handpickInfo.getTitle());
        if (viewModel.handpickInfo.isShowCoupon()) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; with empty bounds the mark would not be drawn.
            Drawable drawable= context.getResources().getDrawable(R.drawable.ic_coupon_sign);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clearing the drawables removes a coupon mark left by the entry this recycled row
            // showed before.
            txtTitle.setCompoundDrawables(null, null, null, null);
        }
         // A distance of zero or below hides the text, so getDistance only receives positive
         // values.
         if (viewModel.handpickInfo.getDistance() <=0) {
             txtDistance.setVisibility(View.GONE);
         }else {
             txtDistance.setVisibility(View.VISIBLE);
             txtDistance.setText(getDistance(viewModel.handpickInfo.getDistance()));
         }
        txtStore.setText(viewModel.handpickInfo.getStoreName());
        // Rows without a treasure id hide both the flag and the status. Rows with one show both,
        // and the status depends on the remaining amount, the validity time and getMyLoot.
        if (!TextUtils.isEmpty(viewModel.handpickInfo.getTreasureId())) {
            imgFlag.setVisibility(View.VISIBLE);
            txtStatus.setVisibility(View.VISIBLE);
            // The first label needs total minus done above 0, a validity time later than now and a
            // getMyLoot of 0. The second label differs only in getMyLoot being above 0. Every
            // other case, such as a used-up total or a past time, gets the last label.
            if ((viewModel.handpickInfo.getTotalAmount()-viewModel.handpickInfo.getDoneAmount())>0
                    && (viewModel.handpickInfo.getValidTime() - new Date().getTime())>0
                    && viewModel.handpickInfo.getMyLoot()==0) {
                txtStatus.setText("进行中");
            }else if ((viewModel.handpickInfo.getTotalAmount()-viewModel.handpickInfo.getDoneAmount())>0
                    && (viewModel.handpickInfo.getValidTime() - new Date().getTime())>0
                    && viewModel.handpickInfo.getMyLoot()>0) {
                txtStatus.setText("已挖过");
            }else {

                txtStatus.setText("已结束");
            }
        }else {

            imgFlag.setVisibility(View.GONE);
            txtStatus.setVisibility(View.GONE);
        }

    }

    private String getDistance(double distance) {
       String info;
        // Math.round turns metres divided by 1000 into whole kilometres, with halves rounded up:
        // 2400 gives 2.0, 500 gives 1.0 and 499 gives 0.
        double newDistance = (double) (Math.round(distance/1000))/1.00 ;
        if (newDistance > 0) {
            // From 1000 rounded kilometres up the text is capped, so 1,200,000 metres shows as
            // ">1000km"; below that, 2400 metres shows as "2.0km".
            if (newDistance < 1000) {
                info= String.valueOf(newDistance) + "km";
            }else {
                info= ">" + String.valueOf(1000) + "km";
            }
        } else {
            // Only distances that round to 0 km, which are those under 500 metres, reach here;
            // "#.0" keeps one decimal, so 320 gives "320.0m".
            DecimalFormat df = new DecimalFormat("#.0");
            info= df.format(distance) + "m";
        }
        return info;
    }
}
