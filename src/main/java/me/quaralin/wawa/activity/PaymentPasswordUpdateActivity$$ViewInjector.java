/*
 * Binds the update screen's toolbar, label and password input from a source object by resource id,
 * failing through `findRequiredView` if any is absent. No click listeners are wired here. `reset`
 * nulls the three fields; it runs when `ButterKnife.reset` is called on the activity.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;
import me.quaralin.wawa.view.PasswordInputView;

public class PaymentPasswordUpdateActivity$$ViewInjector<T extends PaymentPasswordUpdateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.label = null;
    target.edtPassword = null;
  }
}
