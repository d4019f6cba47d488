/*
 * Binds the time and amount text views of an IncomeShareViewHolder from txtTime and txtAmount and
 * nulls both in reset; a missing id makes the required lookup fail.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class IncomeShareViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.IncomeShareViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'time'");
    target.time = finder.castView(view, R.id.txtTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'amount'");
    target.amount = finder.castView(view, R.id.txtAmount, "field 'amount'");
  }

  @Override public void reset(T target) {
    target.time = null;
    target.amount = null;
  }
}
