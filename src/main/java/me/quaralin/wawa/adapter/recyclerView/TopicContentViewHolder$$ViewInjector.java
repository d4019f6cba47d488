/*
 * Binds the seven view fields of TopicContentViewHolder to their layout views and clears them
 * again. inject finds each id in source as a required view, then casts it to the field's declared
 * type. reset sets the same seven fields back to null so the holder no longer refers to those
 * views.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TopicContentViewHolder$$ViewInjector<T extends TopicContentViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every one of these ids has to exist in the row layout.
        view = finder.findRequiredView(source, R.id.topImage, "field 'topImage'");
        target.topImage = finder.castView(view, R.id.topImage, "field 'topImage'");

        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");

        view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
        target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");

        view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
        target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");

        view = finder.findRequiredView(source, R.id.imgFlag, "field 'imgFlag'");
        target.imgFlag = finder.castView(view, R.id.imgFlag, "field 'imgFlag'");

        view = finder.findRequiredView(source, R.id.imgTime, "field 'imgTime'");
        target.imgTime = finder.castView(view, R.id.imgTime, "field 'imgTime'");

        view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
        target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    }

    /**
     * Must null the same fields that inject assigns, or a reset holder keeps references to its old
     * views.
     */
    @Override public void reset(T target) {
        target.topImage = null;
        target.txtTitle = null;
        target.txtDistance = null;
        target.txtStore = null;
        target.imgFlag = null;
        target.imgTime = null;
        target.txtStatus = null;
    }
}
