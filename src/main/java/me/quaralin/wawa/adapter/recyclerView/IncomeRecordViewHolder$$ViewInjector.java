/*
 * Binds the amount and time text views of an IncomeRecordViewHolder by id, failing if either id is
 * absent, and nulls both fields again in reset.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class IncomeRecordViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.IncomeRecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
  }

  @Override public void reset(T target) {
    target.txtAmount = null;
    target.txtTime = null;
  }
}
