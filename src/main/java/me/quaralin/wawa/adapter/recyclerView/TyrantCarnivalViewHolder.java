/*
 * A list row holder for tyrant items. It connects its views with ButterKnife and registers itself
 * on GlobalBus when constructed. Its attach and detach hooks do nothing, and it adds no binding of
 * its own.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.TyrantItemViewModel;

public class TyrantCarnivalViewHolder extends AbsListViewHolder<TyrantItemViewModel> {


    public TyrantCarnivalViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        GlobalBus.register(this);
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }


}
