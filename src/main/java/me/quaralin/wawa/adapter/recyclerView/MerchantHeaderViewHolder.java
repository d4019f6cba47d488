package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.TimeLimitSalesActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.MerchantItemViewModel;

/**
 * Header row with three shortcut items; only the second item navigates, and the other two click
 * handlers do nothing.
 */
public class MerchantHeaderViewHolder extends AbsListViewHolder<MerchantItemViewModel> {

    private Context context;

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void bindViewModel(MerchantItemViewModel itemViewModel) {
        super.bindViewModel(itemViewModel);
    }

    @OnClick(R.id.item1)
    public void settyrant() {

    }
    
    @OnClick(R.id.item2)
    public void setTimeLimitedSales() {
        // context is never assigned in this class, so this call throws NullPointerException unless
        // something else sets it.
        context.startActivity(new Intent(context, TimeLimitSalesActivity.class));
    }
    @OnClick(R.id.item3)
    public void setFreeSales() {

    }

    /**
     * Passes a null item view to the superclass, and no injection call appears here.
     */
    protected MerchantHeaderViewHolder() {
        super(null);
    }
}
