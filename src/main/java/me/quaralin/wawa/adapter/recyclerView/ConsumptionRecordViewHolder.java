/*
 * Shows one consumption record in a paged list row and opens ConsumptionDetailActivity for it.
 * bindViewModel only sets the click listeners. The texts and the consumptionLogsInfo field are
 * filled in onViewAttachedToWindow from the current model. Both listeners put that field into a
 * Bundle as a Serializable when tapped.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ConsumptionDetailActivity;
import me.quaralin.wawa.domain.ConsumptionLogsInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.ConsumptionRecordItemViewModel;

public class ConsumptionRecordViewHolder extends AbsListViewHolder<ConsumptionRecordItemViewModel> {

    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtNu)
    TextView txtNu;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.btnDetail)
    Button btnDetail;
    private Context context;
    /**
     * Record copied from the model on the most recent attach; both click listeners send it. It
     * stays null until an attach finds a non-null record.
     */
    private ConsumptionLogsInfo consumptionLogsInfo;

    public ConsumptionRecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        // With no record in the model, nothing is written, so the views keep whatever they showed
        // before.
        if (itemViewModel.consumptionLogsInfo != null) {
            consumptionLogsInfo = itemViewModel.consumptionLogsInfo;
            txtName.setText(consumptionLogsInfo.getShopName());
            txtNu.setText("订单编号: " + consumptionLogsInfo.getOrderId());
            txtTime.setText(DateTimeUtil.getPayTime(consumptionLogsInfo.getPayTime()));

            // A zero cost skips PaymentUtil and shows a fixed zero amount; any other value is
            // converted by getFinanceValue before display.
            if (consumptionLogsInfo.getOriginalCost() != 0) {
                txtAmount.setText("消费金额" + String.valueOf(PaymentUtil.getFinanceValue(consumptionLogsInfo.getOriginalCost())) + "元");
            }
            else {
                txtAmount.setText("消费金额0元");
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(ConsumptionRecordItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        // The row and the button run the same steps, so tapping either one opens the same detail
        // screen with the same record.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConsumptionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The field is read when the tap happens, so it is the record set by the latest
                // attach.
                bundle.putSerializable("consumptionLogsInfo", consumptionLogsInfo);
                context.startActivity(intent.putExtras(bundle));
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ConsumptionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("consumptionLogsInfo", consumptionLogsInfo);
                context.startActivity(intent.putExtras(bundle));
            }
        });
    }
}
