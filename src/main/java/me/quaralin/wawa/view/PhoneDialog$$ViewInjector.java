/*
 * Binds the phone dialog's list view into its listView field and makes the cancel button call
 * onCancel, through a listener that filters out rapid repeat clicks.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class PhoneDialog$$ViewInjector<T extends me.quaralin.wawa.view.PhoneDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onCancel();
        }
      });
  }

  /**
   * Only the list reference is cleared; the cancel button keeps its listener.
   */
  @Override public void reset(T target) {
    target.listView = null;
  }
}
