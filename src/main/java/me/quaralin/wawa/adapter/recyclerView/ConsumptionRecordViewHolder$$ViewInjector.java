/*
 * Binds the five views of a consumption-record row to ConsumptionRecordViewHolder's fields and
 * clears them again. inject finds each view by id under the source and casts it to the field's
 * type, btnDetail to a Button and the rest to TextViews. reset nulls the same five fields, so the
 * holder drops its view references.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class ConsumptionRecordViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.ConsumptionRecordViewHolder>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the row layout must
    // hold all five.
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtNu, "field 'txtNu'");
    target.txtNu = finder.castView(view, R.id.txtNu, "field 'txtNu'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
  }

  @Override
  public void reset(T target) {
    target.txtName = null;
    target.txtNu = null;
    target.txtTime = null;
    target.txtAmount = null;
    target.btnDetail = null;
  }
}
