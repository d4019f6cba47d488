/*
 * Binds IncomeFragment's listView to the view with id listView when the fragment's view is
 * injected, failing if that view is absent, and clears the field again on reset.
 */
package me.quaralin.wawa.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class IncomeFragment$$ViewInjector<T extends me.quaralin.wawa.fragment.IncomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
