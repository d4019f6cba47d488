/*
 * Binds the reset screen's views from a source object by resource id and wires its submit button,
 * then clears those bindings again. `inject` looks up each required view, casts it into the
 * matching field of the target, and hangs a click listener on the submit button that calls
 * `onVerifyPassword`. `reset` nulls the same seven fields so the activity stops holding its views.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;
import me.quaralin.wawa.view.PasswordInputView;

public class PaymentPasswordResetActivity$$ViewInjector<T extends PaymentPasswordResetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.payment, "field 'payment'");
    target.payment = finder.castView(view, R.id.payment, "field 'payment'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.edtPaymentPassword, "field 'edtPaymentPassword'");
    target.edtPaymentPassword = finder.castView(view, R.id.edtPaymentPassword, "field 'edtPaymentPassword'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onVerifyPassword'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // `DebouncingOnClickListener` drops a second click that arrives before the first one has been
    // handled, so one tap makes one verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVerifyPassword();
      }
    });
  }

  /**
   * Nulls exactly the seven fields `inject` set; the click listener stays attached to the button
   * view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.password = null;
    target.edtPassword = null;
    target.payment = null;
    target.label = null;
    target.edtPaymentPassword = null;
    target.btnSubmit = null;
  }
}
