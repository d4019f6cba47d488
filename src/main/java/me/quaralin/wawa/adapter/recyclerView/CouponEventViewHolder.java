/*
 * Shows one coupon event in a paged list row and opens CouponEventDetailActivity with its event id
 * on tap. After calling super.bindViewModel, bindViewModel fills the name, remaining count, both
 * prices and the cover picture from couponEventInfo, reading it through itemViewModel rather than
 * the argument. The listener set on attach reads the same field when the tap happens.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.CouponEventDetailActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.CouponEventItemViewModel;

public class CouponEventViewHolder extends AbsListViewHolder<CouponEventItemViewModel> {

    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.txtCost)
    TextView txtCost;
    @InjectView(R.id.txtPrice)
    TextView txtPrice;
    @InjectView(R.id.image)
    ImageView image;
    private Context context;

    public CouponEventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CouponEventDetailActivity.class);
                // The event id is read at click time, so a recycled row opens the event it is
                // currently bound to.
                intent.putExtra("eventId", itemViewModel.couponEventInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(CouponEventItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        // The shop name is preferred; a null or empty one falls back to the merchant name.
        if (!TextUtils.isEmpty(itemViewModel.couponEventInfo.getShopName())){
            txtName.setText(itemViewModel.couponEventInfo.getShopName());
        } else {
            txtName.setText(itemViewModel.couponEventInfo.getMerchantName());
        }
        // %s formats whatever getRemainCount returns through its string form.
        txtAmount.setText(String.format("剩余: %s张", itemViewModel.couponEventInfo.getRemainCount()));
        // The raw price goes to txtCost and the selling price to txtPrice, both passed through
        // getFinanceValue before the unit suffix is added.
        txtCost.setText(String.format("%s元", PaymentUtil.getFinanceValue(itemViewModel.couponEventInfo.getRawPrice())));
        txtPrice.setText(String.format("%s元", PaymentUtil.getFinanceValue(itemViewModel.couponEventInfo.getSellingPrice())));

        // With no cover image, any pending load is cleared and the image view is emptied.
        if (itemViewModel.couponEventInfo.getCoverImage() != null) {
            Glide.with(context)
                    .load(itemViewModel.couponEventInfo.getCoverImage().getUrl())
                    .centerCrop()
                    .into(image);
        } else {
            Glide.clear(image);
            image.setImageDrawable(null);
        }
    }
}
