/*
 * Holds a row's txt_platform view, cast once to NormalTextView in the constructor so the adapter
 * can set its text on bind.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.quaralin.wawa.R;
import me.quaralin.wawa.view.NormalTextView;

public class PlatformViewHolder extends RecyclerView.ViewHolder {

    public NormalTextView txtPlatform;

    public PlatformViewHolder(View itemView) {
        super(itemView);
        this.txtPlatform = (NormalTextView) itemView.findViewById(R.id.txt_platform);
    }
}
