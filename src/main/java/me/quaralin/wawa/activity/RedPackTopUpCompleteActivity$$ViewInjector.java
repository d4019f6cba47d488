/*
 * Binds the completion screen's toolbar, result image and title views to
 * RedPackTopUpCompleteActivity's fields on inject, and nulls them on reset. inject needs the
 * layout already set, because each id is looked up in source.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class RedPackTopUpCompleteActivity$$ViewInjector<T extends RedPackTopUpCompleteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  /**
   * Called from ButterKnife.reset in onDestroy, so the fields stop referring to views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.image = null;
    target.txtTitle = null;
  }
}
