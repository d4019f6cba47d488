/*
 * Binds the MapFragment toolbar field and routes clicks on the navigation view to toNavigation.
 * Lookups are required, so a missing id fails at inject; reset clears only the toolbar, since the
 * navigation view has no field.
 */
package me.quaralin.wawa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class MapFragment$$ViewInjector<T extends me.quaralin.wawa.fragment.MapFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Only a listener is attached here; the debouncing listener collapses rapid repeat taps into
    // one toNavigation call.
    view = finder.findRequiredView(source, R.id.navigation, "method 'toNavigation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toNavigation();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
