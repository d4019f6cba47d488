/*
 * Shows one cash withdrawal record in a paginated list. After ButterKnife fills the three text
 * fields in the constructor, bindViewModel reads cashBillsInfo from the model. It writes the
 * request time, the amount converted from hundredths with a yuan sign, and the status text that
 * getStatus maps from the bill's status code. The attach and detach hooks do nothing.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.CashBillsInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.viewModel.WithdrawalRecordItemViewModel;

public class WithdrawalRecordViewHolder extends AbsListViewHolder<WithdrawalRecordItemViewModel> {

    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.txtMoney)
    TextView txtMoney;
    @InjectView(R.id.txtStatus)
    TextView txtStatus;

    private Context context;

    public WithdrawalRecordViewHolder(View view) {
        super(view);

        ButterKnife.inject(this, view);

        context = view.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(WithdrawalRecordItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        CashBillsInfo cashBillsInfo = viewModel.cashBillsInfo;

        txtTime.setText(DateTimeUtil.getPublishTime(cashBillsInfo.getRequestTime()));
        DecimalFormat df = new DecimalFormat("0.00");
        // For example, an amount of 12345 becomes 123.45 and is shown as ￥123.45.
        String money = df.format((double) cashBillsInfo.getAmount() / 100);
        txtMoney.setText("￥" + money);
        txtStatus.setText(getStatus(cashBillsInfo.getStatus()));

    }

    // Maps a cash bill status code to its display text; unknown codes give an empty string.
    private String getStatus(String cashBillsStatus) {
        String status = "";
        // A switch on a String throws NullPointerException when the status is null, so a bill must
        // always carry a status.
        switch (cashBillsStatus) {
            case "request":
                status = "请求中";
                break;
            case "sending":
                status = "发送中";
                break;
            case "sent":
                status = "已发放待领取";
                break;
            case "received":
                status = "已领取";
                break;
            case "refund":
                status = "已退款";
                break;
            case "failed":
                status = "发放失败";
                break;
        }
        return status;
    }

}
