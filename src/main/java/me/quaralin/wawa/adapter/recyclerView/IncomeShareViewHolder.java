/*
 * Shows a share income entry as a shorter row with only a payment time and a plus-signed bonus
 * amount, using the same info object and formatting as the bonus row. The constructor binds both
 * views and keeps the row's context, and bindViewModel rewrites both texts on each reuse.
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

public class IncomeShareViewHolder extends AbsListViewHolder<IncomeShareItemViewModel> {
 
    @InjectView(R.id.txtTime)
    TextView time;

    @InjectView(R.id.txtAmount)
    TextView amount;
    private Context context;
 
    public IncomeShareViewHolder(View itemView) {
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
        IncomeShareInfo incomeShareInfo = this.itemViewModel.incomeShareInfo;
        time.setText(DateTimeUtil.getPayTime(incomeShareInfo.getTime()));
        // PaymentUtil.getFinanceValue formats the bonus amount, which then gets a plus sign in
        // front and the currency unit after.
        amount.setText("+"+PaymentUtil.getFinanceValue(incomeShareInfo.getBonusAmount())+"元");
    }
}
