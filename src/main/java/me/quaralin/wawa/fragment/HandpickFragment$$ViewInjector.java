/*
 * Extends the base list binding with the empty-state layout. inject runs the parent's bindings
 * first and then requires the view with id empty, and reset clears the parent's fields and then
 * this one.
 */
package me.quaralin.wawa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class HandpickFragment$$ViewInjector<T extends HandpickFragment> extends BaseListFragment$$ViewInjector<T>  {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.empty = null;
  }
}
