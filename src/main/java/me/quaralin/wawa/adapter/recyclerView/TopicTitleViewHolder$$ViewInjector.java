/*
 * Binds the five view fields of a TopicTitleViewHolder by looking each id up in the given source,
 * and clears them again on reset. inject must run before any of these fields is read, and reset
 * nulls exactly the same five fields.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TopicTitleViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.TopicTitleViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView throws if the id is absent from source, then
   * castView converts the found View to the field's declared type, such as RelativeLayout or
   * ImageView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtTag, "field 'txtTag'");
    target.txtTag = finder.castView(view, R.id.txtTag, "field 'txtTag'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtCreateDate, "field 'txtCreateDate'");
    target.txtCreateDate = finder.castView(view, R.id.txtCreateDate, "field 'txtCreateDate'");
    view = finder.findRequiredView(source, R.id.imageType, "field 'imageType'");
    target.imageType = finder.castView(view, R.id.imageType, "field 'imageType'");
  }

  /**
   * No listeners were attached in inject, so dropping the five references is all there is to undo.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.txtTag = null;
    target.txtTitle = null;
    target.txtCreateDate = null;
    target.imageType = null;
  }
}
