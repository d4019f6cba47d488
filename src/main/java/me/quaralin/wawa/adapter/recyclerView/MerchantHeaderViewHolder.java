/*
 * Header row whose three shortcut items each start a fixed list activity when tapped. It shows no
 * data from its view model. The constructor stores the item view's context and then calls
 * ButterKnife.inject, which attaches the click handlers that use that context.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.SnapUpListActivity;
import me.quaralin.wawa.activity.TimeLimitSalesActivity;
import me.quaralin.wawa.activity.TyrantListActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.MerchantItemViewModel;

/**
 * Header row with three shortcut items: the city's rich-man packs, time-limited sales and the
 * free-prize events.
 */
public class MerchantHeaderViewHolder extends AbsListViewHolder<MerchantItemViewModel> {

    private Context context;

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    /**
     * Only records the model in the base class, since the header's content comes entirely from its
     * layout.
     */
    @Override
    public void bindViewModel(MerchantItemViewModel itemViewModel) {
        super.bindViewModel(itemViewModel);
    }

    /**
     * Each handler starts its activity with a plain Intent that carries no extras.
     */
    @OnClick(R.id.item1)
    public void settyrant() {
        context.startActivity(new Intent(context, TyrantListActivity.class));
    }
    
    @OnClick(R.id.item2)
    public void setTimeLimitedSales() {
        context.startActivity(new Intent(context, TimeLimitSalesActivity.class));
    }
    @OnClick(R.id.item3)
    public void setFreeSales() {
        context.startActivity(new Intent(context, SnapUpListActivity.class));
    }

    public MerchantHeaderViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.inject(this, itemView);
    }
}
