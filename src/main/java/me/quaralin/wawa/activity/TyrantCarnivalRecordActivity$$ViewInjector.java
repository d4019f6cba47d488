/*
 * Binds the nine view fields of TyrantCarnivalRecordActivity from its layout and clears them
 * again. ButterKnife.inject(this) calls inject, which looks up each id in turn and casts it to the
 * field's declared type; ButterKnife.reset(this) calls reset to drop the references.
 */
package me.quaralin.wawa.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TyrantCarnivalRecordActivity$$ViewInjector<T extends me.quaralin.wawa.activity.TyrantCarnivalRecordActivity> implements ButterKnife.Injector<T> {

  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description if the id
   * is absent from source, then castView checks the found view against the field's type. So a
   * layout without, for example, R.id.txtAmount2 stops injection at that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appbar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cashContent'");
    target.cashContent = finder.castView(view, R.id.cash, "field 'cashContent'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.voucher, "field 'voucherContent'");
    target.voucherContent = finder.castView(view, R.id.voucher, "field 'voucherContent'");
    view = finder.findRequiredView(source, R.id.txtAmount2, "field 'txtAmount2'");
    target.txtAmount2 = finder.castView(view, R.id.txtAmount2, "field 'txtAmount2'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Only nulls the nine fields; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.appBar = null;
    target.toolbar = null;
    target.cashContent = null;
    target.txtAmount = null;
    target.voucherContent = null;
    target.txtAmount2 = null;
    target.txtTime = null;
    target.header = null;
    target.listView = null;
  }
}
