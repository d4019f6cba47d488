/*
 * Binds CollecterActivity's RecyclerView and Toolbar fields by id, casting each view to its field
 * type, and reset sets both back to null. A missing id makes findRequiredView fail with a message
 * that names the field.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class CollecterActivity$$ViewInjector<T extends CollecterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
