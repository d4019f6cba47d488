/*
 * RecyclerView adapter base that keeps a list of item view models and delegates to them. Each
 * item's view type comes from its model. Binding gives the model the item view's Resources before
 * handing it to the holder. Holder hooks receive attach and detach events.
 */
package me.quaralin.wawa.paginated.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.paginated.ListItemViewModel;

public abstract class AbsListAdapter<VM extends ListItemViewModel,VH extends AbsListViewHolder> extends RecyclerView.Adapter<VH>{

    protected List<VM> itemViewModels;

    public AbsListAdapter(){
        this(new ArrayList<VM>());
    }

    /**
     * Stores the caller's list itself, so edits made to it directly send no change notice.
     */
    public AbsListAdapter(List<VM> itemViewModels){
        this.itemViewModels = itemViewModels;
    }

    @Override
    public int getItemCount() {
        return itemViewModels.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        itemViewModels.get(position).bindResource(holder.itemView.getResources());
        holder.bindViewModel(itemViewModels.get(position));
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public boolean add(VM object) {
        boolean result = itemViewModels.add(object);
        // Notifies the new last index, so growing from 4 to 5 items reports position 4.
        notifyItemInserted(itemViewModels.size()-1);
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewModels.get(position).getItemViewType();
    }
}
