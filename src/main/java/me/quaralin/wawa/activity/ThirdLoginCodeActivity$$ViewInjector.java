/*
 * Binds the views of ThirdLoginCodeActivity's layout to its fields and connects four of them to
 * its click methods, as ButterKnife's injector for that class. inject looks up each id in the
 * source, casts the view to the field's type and assigns it. reset sets the same seven fields back
 * to null, so the views must not be used after it runs.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ThirdLoginCodeActivity$$ViewInjector<T extends me.quaralin.wawa.activity.ThirdLoginCodeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode' and method 'OnCode'");
    target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
    // The listener reads target only when a click arrives, so the call goes to OnCode on that
    // activity instance. The debouncing base class ignores further clicks until the main thread's
    // queue has moved on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'onSendSMS'");
    target.btnSendSMS = finder.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendSMS();
        }
      });
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword' and method 'onPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.edtInviteCode, "field 'edtInviteCode'");
    target.edtInviteCode = finder.castView(view, R.id.edtInviteCode, "field 'edtInviteCode'");
    // btnSubmit is bound to onNext, which starts the captcha check that leads to registration.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onNext'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNext();
        }
      });
  }

  /**
   * ButterKnife.reset, called from the activity's onDestroy, runs this. Only the fields are
   * cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.imageAvatar = null;
    target.edtCode = null;
    target.btnSendSMS = null;
    target.edtPassword = null;
    target.edtInviteCode = null;
    target.btnSubmit = null;
  }
}
