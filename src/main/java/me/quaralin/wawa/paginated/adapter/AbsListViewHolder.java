/*
 * Holder base that keeps the view model last bound by the adapter in a public field and requires
 * subclasses to handle their view being attached and detached.
 */
package me.quaralin.wawa.paginated.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.quaralin.wawa.paginated.ListItemViewModel;

public abstract class AbsListViewHolder<IVM extends ListItemViewModel> extends RecyclerView.ViewHolder {

    public IVM itemViewModel;

    public AbsListViewHolder(View itemView) {
        super(itemView);
    }

    public void bindViewModel(IVM viewModel){
        this.itemViewModel = viewModel;
    }

    public abstract void onViewAttachedToWindow();
    public abstract void onViewDetachedFromWindow();
}
