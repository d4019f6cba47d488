/*
 * Binds the views of RedPackTopUpActivity's layout to its fields and wires the top-up button, then
 * clears those fields again. inject must run after the layout is set, because each id is looked up
 * in source; reset undoes it when the activity is torn down.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class RedPackTopUpActivity$$ViewInjector<T extends RedPackTopUpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and cast to the field's declared type; a missing view fails here,
    // and the quoted field name goes into the error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onTopUp'");
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // forwards to onTopUp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopUp();
      }
    });
  }

  /**
   * Drops the view references so the target no longer holds them after ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtBalance = null;
    target.unit = null;
    target.edtAmount = null;
    target.btnOK = null;
  }
}
