/*
 * Fills one income record row from the view model's cash history entry: the name, the amount as
 * "+" plus the financial value and 元, a formatted pay time, and the avatar.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.IncomeRichPackageItemViewModel;

public class RichPackRecordViewHolder extends AbsListViewHolder<IncomeRichPackageItemViewModel> {
    @InjectView(R.id.avatar)
    ImageView avatar;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.txtTime)
    TextView txtTime;

    /**
     * Needed only to load the avatar image.
     */
    private Context context;

    public RichPackRecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(IncomeRichPackageItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        // Reads the inherited itemViewModel rather than the viewModel parameter.
        txtName.setText(itemViewModel.cashHistorInfo.getName());
        // String.valueOf turns whatever getFinanceValue returns into text before the sign and unit
        // are added.
        txtAmount.setText("+" + String.valueOf(PaymentUtil.getFinanceValue(itemViewModel.cashHistorInfo.getAmount())) + "元");
        txtTime.setText(DateTimeUtil.getPayTime(itemViewModel.cashHistorInfo.getTime()));

        // A missing avatar object, or a null or empty URL, falls back to the ic_avatar drawable.
        // Setting an image in every case keeps a recycled row from showing an earlier row's
        // picture.
        if(itemViewModel.cashHistorInfo.getAvatar() != null) {
            if (!TextUtils.isEmpty(itemViewModel.cashHistorInfo.getAvatar().getUrl()))
                ImageUtil.loadAvatar(context, itemViewModel.cashHistorInfo.getAvatar().getUrl(), avatar);
            else
                avatar.setImageResource(R.drawable.ic_avatar);
        }else{
            avatar.setImageResource(R.drawable.ic_avatar);
        }
    }
}
