/*
 * Binds the payment-password screen's toolbar, its set-password and operations sections, the
 * prompt label and the password input into the activity. Taps on the update and reset rows are
 * routed to onUpdate and onReset, and reset clears the bound fields.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class PaymentPasswordActivity$$ViewInjector<T extends PaymentPasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * Every listed id must be present in the inflated layout, because findRequiredView fails with
   * the quoted description otherwise. castView gives each field its declared type, including the
   * custom PasswordInputView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.operation, "field 'operation'");
    target.operation = finder.castView(view, R.id.operation, "field 'operation'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.update, "method 'onUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
    // The reset row gets its own debounced listener, separate from the update row's, so each row
    // opens only its own screen.
    view = finder.findRequiredView(source, R.id.reset, "method 'onReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
  }

  /**
   * The listeners on the update and reset rows are not removed here; only the field references are
   * dropped.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.setting = null;
    target.operation = null;
    target.label = null;
    target.edtPassword = null;
  }
}
