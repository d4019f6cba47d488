/*
 * Shows one income record as a row with a signed amount and a payment time. The constructor binds
 * both views, and bindViewModel fills them from the bound record each time the row is reused.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.IncomeRecordItemViewModel;

public class IncomeRecordViewHolder extends AbsListViewHolder<IncomeRecordItemViewModel> {
 
    @InjectView(R.id.txtTime)
    TextView txtTime;

    @InjectView(R.id.txtAmount)
    TextView txtAmount;
 
    public IncomeRecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
 
    @Override
    public void onViewAttachedToWindow() {
    }
 
    @Override
    public void onViewDetachedFromWindow() {
    }
 
    @Override
    public void bindViewModel(IncomeRecordItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // PaymentUtil.getFinanceValue formats the amount, which then gets a plus sign in front and
        // the currency unit after. The time passes through Long.valueOf before
        // DateTimeUtil.getPayTime formats it.
        txtAmount.setText("+" + PaymentUtil.getFinanceValue(this.itemViewModel.incomeRecordInfo.getAmount()) + "元");
        txtTime.setText(DateTimeUtil.getPayTime(Long.valueOf(this.itemViewModel.incomeRecordInfo.getTime())));
    }
}
