/*
 * Binds the toolbar and title views of a BdArticleActivity by resource id, throwing from
 * findRequiredView if either is missing. reset nulls both fields again when the activity is
 * destroyed.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class BdArticleActivity$$ViewInjector<T extends BdArticleActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.title = null;
  }
}
