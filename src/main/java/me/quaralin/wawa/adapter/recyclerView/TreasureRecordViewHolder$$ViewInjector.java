/*
 * Connects the five views of a treasure record row to the fields of a TreasureRecordViewHolder,
 * and later clears those fields. inject finds each view by its resource id in the source, requires
 * that it exist, and casts it to the field's type. reset sets the same five fields back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TreasureRecordViewHolder$$ViewInjector<T extends TreasureRecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife puts in its error when the id is
    // missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtStore, "field 'name'");
    target.name = finder.castView(view, R.id.txtStore, "field 'name'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'time'");
    target.time = finder.castView(view, R.id.txtTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.txtmoney, "field 'money'");
    target.money = finder.castView(view, R.id.txtmoney, "field 'money'");
    view = finder.findRequiredView(source, R.id.topImage, "field 'img'");
    target.img = finder.castView(view, R.id.topImage, "field 'img'");
  }

  /**
   * Clears exactly the fields that inject filled, so no view references stay on the holder.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.name = null;
    target.time = null;
    target.money = null;
    target.img = null;
  }
}
