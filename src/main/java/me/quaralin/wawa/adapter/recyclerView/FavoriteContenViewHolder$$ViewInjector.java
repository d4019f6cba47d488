/*
 * Binds FavoriteContenViewHolder's three view fields to their layout views and clears them again.
 * inject looks each id up in source as a required view and casts it to the field's declared type.
 * reset sets the same fields back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class FavoriteContenViewHolder$$ViewInjector<T extends FavoriteContenViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the error raised when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.topImage, "field 'topImage'");
        target.topImage = finder.castView(view, R.id.topImage, "field 'topImage'");

        view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
        target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");

        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    }

    @Override public void reset(T target) {
        target.topImage = null;
        target.txtStore = null;
        target.txtTitle = null;
    }
}
