/*
 * Binds the five view fields of a TopicDetailActivity to views found by id in the given source,
 * and clears them again. inject pairs findRequiredView, which reports a view missing from the
 * layout, with castView to the field's declared type. reset nulls exactly those five fields so the
 * activity keeps no views once it is torn down.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TopicDetailActivity$$ViewInjector<T extends TopicDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The string passed with each lookup names the field, so a missing id or a wrong view type is
   * reported against that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtCreateDate, "field 'txtCreateDate'");
    target.txtCreateDate = finder.castView(view, R.id.txtCreateDate, "field 'txtCreateDate'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.title = null;
    target.txtTitle = null;
    target.txtCreateDate = null;
    target.toolbar = null;
  }
}
