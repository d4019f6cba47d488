/*
 * Holds an item row's article image and description text, looked up once in the constructor so an
 * adapter can fill them on each bind without searching the view tree again.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.quaralin.wawa.R;

public class DetailImgViewHolder extends RecyclerView.ViewHolder{

    public ImageView imgcount;

    public TextView desc;


    public DetailImgViewHolder(View itemView) {
        super(itemView);
        imgcount = (ImageView) itemView.findViewById(R.id.img_article);
        desc = (TextView) itemView.findViewById(R.id.desc);
    }
}
