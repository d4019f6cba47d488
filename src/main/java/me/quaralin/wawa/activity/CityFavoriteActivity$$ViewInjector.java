/*
 * Binds the views of CityFavoriteActivity's layout to its fields. inject looks up each required id
 * in the source and casts it to the field's type, and reset sets the same four fields back to
 * null. The quoted descriptions only name the field in the error raised when a view is missing.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class CityFavoriteActivity$$ViewInjector<T extends CityFavoriteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rotateloading, "field 'rotateloading'");
    // rotateloading is declared as a plain View, so it is assigned without a cast.
    target.rotateloading = view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (LinearLayout) finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.rotateloading = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
