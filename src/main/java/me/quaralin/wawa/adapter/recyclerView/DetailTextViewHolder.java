/*
 * Holds a row's txtcount text view, found once at construction so an adapter can set it on each
 * bind.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import me.quaralin.wawa.R;

public class DetailTextViewHolder extends RecyclerView.ViewHolder {

    public TextView txtcount;

    public DetailTextViewHolder(View itemView) {
        super(itemView);
        txtcount = (TextView) itemView.findViewById(R.id.txtcount);
    }
}
