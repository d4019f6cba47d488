/*
 * Binds SearchMoreActivity's view fields from a layout source. inject looks up each required view
 * by its id, casts it and stores it in the matching field, and reset nulls the same three fields
 * when the views are released.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;
import me.quaralin.wawa.view.NormalTextView;

public class SearchMoreActivity$$ViewInjector<T extends SearchMoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recyclerView field is bound to the searchTopic id, not to an id with its own name. The
    // description string only appears in the failure message when the view is missing.
    view = finder.findRequiredView(source, R.id.searchTopic, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.searchTopic, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.title = null;
    target.toolbar = null;
  }
}
