/*
 * Binds five text views of an IncomeShareBonusViewHolder by id and nulls them again in reset. The
 * field names differ from the ids: txtTime feeds time, txtAmount feeds amount, txtOrderNo feeds
 * orderNo, dueCharges feeds charge and txtShopName feeds shopName. Each quoted label uses the
 * field name, and a failed required lookup reports that name.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class IncomeShareBonusViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.IncomeShareBonusViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'time'");
    target.time = finder.castView(view, R.id.txtTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'amount'");
    target.amount = finder.castView(view, R.id.txtAmount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.txtOrderNo, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.txtOrderNo, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.dueCharges, "field 'charge'");
    target.charge = finder.castView(view, R.id.dueCharges, "field 'charge'");
    view = finder.findRequiredView(source, R.id.txtShopName, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.txtShopName, "field 'shopName'");
  }

  @Override public void reset(T target) {
    target.time = null;
    target.amount = null;
    target.orderNo = null;
    target.charge = null;
    target.shopName = null;
  }
}
