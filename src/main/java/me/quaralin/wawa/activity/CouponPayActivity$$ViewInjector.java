/*
 * Binds the views of the coupon payment layout into CouponPayActivity fields, wires two click
 * handlers, and clears the fields again on reset. inject looks up each id in source through the
 * finder, casts the view to the field's type and stores it on the target. The checkbox and the pay
 * button also get listeners that forward clicks to onBalance and onPay. reset nulls every field
 * that inject set, so any view touched after reset is null.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class CouponPayActivity$$ViewInjector<T extends CouponPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // The quoted description names the field, and for the clickable views also the method, in the
    // error raised when the id is not found in source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtShopName, "field 'txtShopName'");
    target.txtShopName = finder.castView(view, R.id.txtShopName, "field 'txtShopName'");
    view = finder.findRequiredView(source, R.id.txtRawPrice, "field 'txtRawPrice'");
    target.txtRawPrice = finder.castView(view, R.id.txtRawPrice, "field 'txtRawPrice'");
    view = finder.findRequiredView(source, R.id.txtRebateValue, "field 'txtRebateValue'");
    target.txtRebateValue = finder.castView(view, R.id.txtRebateValue, "field 'txtRebateValue'");
    view = finder.findRequiredView(source, R.id.txtSellingPrice, "field 'txtSellingPrice'");
    target.txtSellingPrice = finder.castView(view, R.id.txtSellingPrice, "field 'txtSellingPrice'");
    view = finder.findRequiredView(source, R.id.label_balance, "field 'label_balance'");
    target.label_balance = finder.castView(view, R.id.label_balance, "field 'label_balance'");
    view = finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onBalance'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    // The listener goes on the same view stored in checkbox, so onBalance runs after the CheckBox
    // has already toggled its checked state.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBalance();
        }
      });
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onPay'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPay();
        }
      });
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtShopName = null;
    target.txtRawPrice = null;
    target.txtRebateValue = null;
    target.txtSellingPrice = null;
    target.label_balance = null;
    target.txtBalance = null;
    target.checkbox = null;
    target.btnPay = null;
    target.pay = null;
  }
}
