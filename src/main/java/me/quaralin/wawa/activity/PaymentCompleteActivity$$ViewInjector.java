/*
 * Binds the payment-result screen's views from the layout into the activity's package-visible
 * fields and connects the wallet row to goToWallet. inject runs when the activity calls
 * ButterKnife.inject, and reset, run by ButterKnife.reset, drops the view references again.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class PaymentCompleteActivity$$ViewInjector<T extends PaymentCompleteActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up and then cast to its declared type. findRequiredView fails with the
   * quoted description when the id is absent, so every listed id must exist in the bound layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtNo, "field 'txtNo'");
    target.txtNo = finder.castView(view, R.id.txtNo, "field 'txtNo'");
    view = finder.findRequiredView(source, R.id.txtPay, "field 'txtPay'");
    target.txtPay = finder.castView(view, R.id.txtPay, "field 'txtPay'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.error, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.bonus, "field 'BonusrelativeLayout'");
    target.BonusrelativeLayout = finder.castView(view, R.id.bonus, "field 'BonusrelativeLayout'");
    view = finder.findRequiredView(source, R.id.txtbonusnu, "field 'txtbonusnu'");
    target.txtbonusnu = finder.castView(view, R.id.txtbonusnu, "field 'txtbonusnu'");
    view = finder.findRequiredView(source, R.id.wallet, "method 'goToWallet'");
    // The debouncing listener ignores a tap that arrives while a previous click is still being
    // dispatched, so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWallet();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener on the wallet view stays in place,
   * and nothing may read these fields after this runs.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtAmount = null;
    target.txtNo = null;
    target.txtPay = null;
    target.txtTime = null;
    target.image = null;
    target.title = null;
    target.errorLayout = null;
    target.BonusrelativeLayout = null;
    target.txtbonusnu = null;
  }
}
