/*
 * Wires the upgrade dialog's two texts: the dismiss text calls txtDismiss and the update text
 * calls getDownlaod. Each goes through a listener that filters out rapid repeat clicks.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class OlderVersionDIalog$$ViewInjector<T extends me.quaralin.wawa.view.OlderVersionDIalog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_dismiss, "method 'txtDismiss'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.txtDismiss();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_update, "method 'getDownlaod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.getDownlaod();
        }
      });
  }

  /**
   * There is nothing to clear, since this dialog binds no view fields; the listeners remain on
   * their views.
   */
  @Override public void reset(T target) {
  }
}
