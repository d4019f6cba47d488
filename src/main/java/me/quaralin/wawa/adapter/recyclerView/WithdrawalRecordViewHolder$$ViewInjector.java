/*
 * Connects the time, money and status text views of a withdrawal record row to the fields of a
 * WithdrawalRecordViewHolder. inject requires each id to be present and of the right type. reset
 * nulls the same three fields.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class WithdrawalRecordViewHolder$$ViewInjector<T extends WithdrawalRecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtMoney, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txtMoney, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
  }

  /**
   * Undoes inject by clearing all three fields.
   */
  @Override public void reset(T target) {
    target.txtTime = null;
    target.txtMoney = null;
    target.txtStatus = null;
  }
}
