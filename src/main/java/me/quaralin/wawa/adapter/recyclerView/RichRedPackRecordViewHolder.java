/*
 * Shows one red packet record: the amount converted from cents, the creation time, and a status
 * line. The status line's dot drawable, text color and label depend on a numeric status code.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;

import java.math.BigDecimal;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.viewModel.RichRedPackRecordItemViewModel;

public class RichRedPackRecordViewHolder extends AbsListViewHolder<RichRedPackRecordItemViewModel> {
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.txtStatus)
    TextView txtStatus;

    /**
     * Used to look up the drawables and colors for the status line.
     */
    private Context context;

    public RichRedPackRecordViewHolder(View itemView) {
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
    public void bindViewModel(RichRedPackRecordItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        // The amount is in cents and is shown in yuan without trailing zeros. For example, 1250 shows
        // as "12.5元" and 99 shows as "0.99元".
        txtAmount.setText(BigDecimal.valueOf(itemViewModel.richRedPackRecordInfo.getAmount()).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");
        txtTime.setText(DateTimeUtil.getPayTime(itemViewModel.richRedPackRecordInfo.getCreateDate()));
        // Status 0 uses the point_green dot with label_color, status 1 the point_red dot with
        // text_color, and every other value the point_gray dot with text_color. Each branch sets
        // dot, color and text, so a recycled row never keeps a previous status's look.
        switch (itemViewModel.richRedPackRecordInfo.getStatus()){
            case 0:
                Drawable drawable_red= context.getResources().getDrawable(R.drawable.point_green);
                // setCompoundDrawables draws with the drawable's own bounds, so they are first set
                // to its minimum size. Without this, the dot would keep empty bounds and not show.
                drawable_red.setBounds(0, 0, drawable_red.getMinimumWidth(), drawable_red.getMinimumHeight());
                txtStatus.setCompoundDrawables(drawable_red, null, null, null);
                txtStatus.setTextColor(context.getResources().getColor(R.color.label_color));
                txtStatus.setText("进行中");
                break;
            case 1:
                Drawable drawable_green= context.getResources().getDrawable(R.drawable.point_red);
                drawable_green.setBounds(0, 0, drawable_green.getMinimumWidth(), drawable_green.getMinimumHeight());
                txtStatus.setCompoundDrawables(drawable_green, null, null, null);
                txtStatus.setTextColor(context.getResources().getColor(R.color.text_color));
                txtStatus.setText("已抢完");
                break;
            default:
                // Any status other than 0 or 1, including negative values, lands here.
                Drawable drawable_gray= context.getResources().getDrawable(R.drawable.point_gray);
                drawable_gray.setBounds(0, 0, drawable_gray.getMinimumWidth(), drawable_gray.getMinimumHeight());
                txtStatus.setCompoundDrawables(drawable_gray, null, null, null);
                txtStatus.setTextColor(context.getResources().getColor(R.color.text_color));
                txtStatus.setText("已结束");
                break;
        }
    }
}
