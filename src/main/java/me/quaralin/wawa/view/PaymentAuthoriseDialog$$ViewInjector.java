/*
 * Binds the payment dialog's password input into its pswView field and makes the back image call
 * cancel, through a listener that filters out rapid repeat clicks.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class PaymentAuthoriseDialog$$ViewInjector<T extends me.quaralin.wawa.view.PaymentAuthoriseDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pswView, "field 'pswView'");
    target.pswView = finder.castView(view, R.id.pswView, "field 'pswView'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.cancel();
        }
      });
  }

  /**
   * If reset runs before the delayed keyboard task, that task finds pswView null and skips showing
   * the keyboard.
   */
  @Override public void reset(T target) {
    target.pswView = null;
  }
}
