/*
 * Binds the seven view fields of TyrantDetailActivity and wires the back button to its onBack
 * method. ButterKnife.inject(this) calls inject, and ButterKnife.reset(this) calls reset.
 */
package me.quaralin.wawa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class TyrantDetailActivity$$ViewInjector<T extends me.quaralin.wawa.activity.TyrantDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field description when an id is missing, and castView
   * checks each view against the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cashLayout'");
    target.cashLayout = finder.castView(view, R.id.cash, "field 'cashLayout'");
    view = finder.findRequiredView(source, R.id.voucher, "field 'voucherLayout'");
    target.voucherLayout = finder.castView(view, R.id.voucher, "field 'voucherLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtAmount2, "field 'txtAmount2'");
    target.txtAmount2 = finder.castView(view, R.id.txtAmount2, "field 'txtAmount2'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    // btnBack is only looked up here to attach the listener; no field holds it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so onBack
    // is not run several times in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  /**
   * Clears the seven fields only; the click listener stays attached to the btnBack view.
   */
  @Override public void reset(T target) {
    target.avatar = null;
    target.cashLayout = null;
    target.voucherLayout = null;
    target.txtName = null;
    target.txtAmount = null;
    target.txtAmount2 = null;
    target.txtTime = null;
  }
}
