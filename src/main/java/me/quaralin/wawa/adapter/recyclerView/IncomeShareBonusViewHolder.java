/*
 * Shows one share-bonus income entry with its time, bonus amount, spent amount, shop name and
 * order number. The constructor binds the five views and keeps the row's context. bindViewModel
 * writes all five from the bound entry on every reuse, so no text from a previous entry remains.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.IncomeShareInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.IncomeShareItemViewModel;

public class IncomeShareBonusViewHolder extends AbsListViewHolder<IncomeShareItemViewModel> {
 
    @InjectView(R.id.txtTime)
    TextView time;

    @InjectView(R.id.txtAmount)
    TextView amount;

    @InjectView(R.id.txtOrderNo)
    TextView orderNo;

    @InjectView(R.id.dueCharges)
    TextView charge;

    @InjectView(R.id.txtShopName)
    TextView shopName;

    private Context context;
 
    public IncomeShareBonusViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = itemView.getContext();

    }
 
    @Override
    public void onViewAttachedToWindow() {
    }
 
    @Override
    public void onViewDetachedFromWindow() {
    }
 
    @Override
    public void bindViewModel(IncomeShareItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // The info object is read from itemViewModel once and used for every field below.
        IncomeShareInfo incomeShareInfo = this.itemViewModel.incomeShareInfo;
        time.setText(DateTimeUtil.getPayTime(incomeShareInfo.getTime()));
        amount.setText("+"+PaymentUtil.getFinanceValue(incomeShareInfo.getBonusAmount())+"元");
        // The spent amount and the order number carry fixed label prefixes; String.valueOf renders
        // the order number as text whatever its type.
        charge.setText("消费金额：" + PaymentUtil.getFinanceValue(incomeShareInfo.getDueCharges())+"元");
        shopName.setText(incomeShareInfo.getShopName());
        orderNo.setText("订单编号：" + String.valueOf(incomeShareInfo.getOrderNo()));
    }
}
