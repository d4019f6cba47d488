/*
 * Binds each view that PaymentActivity needs from its layout into the activity's fields, and hooks
 * the pay button and the coupon row to the activity's setPay and onCoupon methods.
 * ButterKnife.inject runs inject once, after the content view is set, and ButterKnife.reset runs
 * reset from onDestroy so the activity drops its view references. Both methods touch the same
 * seventeen fields, so a field added to one must also be added to the other.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * The type bound lets this injector fill a PaymentActivity or any subclass of it.
 */
public  class PaymentActivity$$ViewInjector<T extends PaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the searched layout, and the quoted text
   * names the field in that error. A layout that loses an id therefore fails here, at injection,
   * rather than later with a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the view once. castView then fits it to the field's declared type and
    // reports the same id and name if that fails.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
    view = (View) finder.findRequiredView(source, R.id.txtRebate, "field 'txtRebate'");
    target.txtRebate = finder.castView(view, R.id.txtRebate, "field 'txtRebate'");
    view = (View) finder.findRequiredView(source, R.id.txtRebateValue, "field 'txtRebateValue'");
    target.txtRebateValue = finder.castView(view, R.id.txtRebateValue, "field 'txtRebateValue'");
    view = (View) finder.findRequiredView(source, R.id.txtRealAmount, "field 'txtRealAmount'");
    target.txtRealAmount = finder.castView(view, R.id.txtRealAmount, "field 'txtRealAmount'");
    view = (View) finder.findRequiredView(source, R.id.txtCouponCount, "field 'txtCouponCount'");
    target.txtCouponCount = finder.castView(view, R.id.txtCouponCount, "field 'txtCouponCount'");
    view = (View) finder.findRequiredView(source, R.id.txtCouponValue, "field 'txtCouponValue'");
    target.txtCouponValue = finder.castView(view, R.id.txtCouponValue, "field 'txtCouponValue'");
    view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = (View) finder.findRequiredView(source, R.id.label_balance, "field 'label_balance'");
    target.label_balance = finder.castView(view, R.id.label_balance, "field 'label_balance'");
    view = (View) finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
    view = (View) finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    // The id btnPay backs the field btnSubmit, so the field name and the id differ. The lookup
    // message names both the field and the click method.
    view = (View) finder.findRequiredView(source, R.id.btnPay, "field 'btnSubmit' and method 'setPay'");
    target.btnSubmit = finder.castView(view, R.id.btnPay, "field 'btnSubmit'");
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a double
    // tap calls setPay once. setPay also disables the button itself while a payment runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setPay();
      }
    });
    // The activity enables and disables the coupon row, and a disabled view delivers no clicks, so
    // onCoupon runs only while the row is enabled.
    view = (View) finder.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onCoupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCoupon();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wechat_checkbox, "field 'wechatCheckBox'");
    target.wechatCheckBox = finder.castView(view, R.id.wechat_checkbox, "field 'wechatCheckBox'");
    view = (View) finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = (View) finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
  }

  /**
   * Clears every field set in inject so the activity no longer holds its views. The click
   * listeners stay set on the views themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtName = null;
    target.edtAmount = null;
    target.txtRebate = null;
    target.txtRebateValue = null;
    target.txtRealAmount = null;
    target.txtCouponCount = null;
    target.txtCouponValue = null;
    target.checkBox = null;
    target.label_balance = null;
    target.txtBalance = null;
    target.pay = null;
    target.btnSubmit = null;
    target.coupon = null;
    target.wechatCheckBox = null;
    target.unit = null;
    target.balance = null;
  }
}
