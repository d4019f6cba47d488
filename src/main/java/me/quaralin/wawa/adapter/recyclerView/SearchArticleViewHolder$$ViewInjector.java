/*
 * Looks up the image, name, title and distance views of an article result row by id through the
 * finder, which rejects a missing view with a message naming the field. Each view is cast into the
 * matching field of the target, and reset nulls all four fields.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class SearchArticleViewHolder$$ViewInjector<T extends SearchArticleViewHolder> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        // Two ids differ from their field names: txtname fills name and txtDistance fills
        // distance.
        view = finder.findRequiredView(source, R.id.txtname, "field 'name'");
        target.name = finder.castView(view, R.id.txtname, "field 'name'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.txtDistance, "field 'distance'");
        target.distance = finder.castView(view, R.id.txtDistance, "field 'distance'");
    }

    @Override
    public void reset(T target)
    {
        target.img = null;
        target.name = null;
        target.title = null;
        target.distance = null;
    }
}
