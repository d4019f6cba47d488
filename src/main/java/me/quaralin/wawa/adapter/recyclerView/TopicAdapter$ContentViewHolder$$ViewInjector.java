/*
 * Attaches the six child views of a topic content row to a ContentViewHolder, and detaches them
 * again. inject looks up each view in the source by its resource id and casts it to the field's
 * declared type. reset sets the same six fields back to null. Each quoted string names the target
 * field for the error text.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TopicAdapter$ContentViewHolder$$ViewInjector<T extends TopicAdapter.ContentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so a layout without any one of these ids
    // fails during inject rather than later during binding.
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
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
  }

  @Override public void reset(T target) {
    target.topImage = null;
    target.txtTitle = null;
    target.txtDistance = null;
    target.txtStore = null;
    target.imgFlag = null;
    target.txtStatus = null;
  }
}
