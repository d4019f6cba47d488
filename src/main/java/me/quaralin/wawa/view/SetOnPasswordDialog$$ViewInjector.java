/*
 * Binds the set-password dialog's input, whose layout id is pswView, into its edtPassword field.
 * It also makes the back image call cancel, through a listener that filters out rapid repeat
 * clicks.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class SetOnPasswordDialog$$ViewInjector<T extends me.quaralin.wawa.view.SetOnPasswordDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ; the message names edtPassword, so a missing view is
    // reported against that field.
    view = finder.findRequiredView(source, R.id.pswView, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.pswView, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.cancel();
        }
      });
  }

  @Override public void reset(T target) {
    target.edtPassword = null;
  }
}
