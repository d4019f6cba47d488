/*
 * Binds the views of the phone registration screen to RegisterPhoneActivity's fields and routes
 * their events to its methods. inject looks up each required view by id in source, casts it into
 * the matching field, and attaches click listeners or a text watcher that call back into the
 * target. reset clears the same eight fields. inject has to run after the layout is in place,
 * because every lookup is required.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class RegisterPhoneActivity$$ViewInjector<T extends me.quaralin.wawa.activity.RegisterPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, and the method where one is bound, which
    // ButterKnife uses in its error when the view is absent from source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'onSendSMS'");
    target.btnSendSMS = finder.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'");
    // DebouncingOnClickListener forwards to doClick and drops a click that arrives while another
    // is still pending. Rapid taps therefore call onSendSMS once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSendSMS();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onRegister'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'onPhoneChanged'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
        target.onPhoneChanged();
      }

      @Override public void beforeTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override public void afterTextChanged(
        Editable p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.txtWarn, "field 'txtWarn' and method 'onWarn'");
    target.txtWarn = finder.castView(view, R.id.txtWarn, "field 'txtWarn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onWarn();
      }
    });
    view = finder.findRequiredView(source, R.id.edtInviteCode, "field 'edtInviteCode'");
    target.edtInviteCode = finder.castView(view, R.id.edtInviteCode, "field 'edtInviteCode'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the target keeps no view references afterwards.
   * Listeners already attached to the views are left in place.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.btnSendSMS = null;
    target.btnSubmit = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.txtWarn = null;
    target.edtInviteCode = null;
  }
}
