/*
 * Attaches the five child views of a treasure list row to a TreasurePaimingViewHolder. inject
 * resolves each id as a required view and casts it to its field type, and reset nulls all five.
 * Field names differ from ids: time from txtTime, name from txtName, money from txtMoney, position
 * from txt_position and img from avart.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TreasurePaimingViewHolder$$ViewInjector<T extends TreasurePaimingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'time'");
    target.time = finder.castView(view, R.id.txtTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'name'");
    target.name = finder.castView(view, R.id.txtName, "field 'name'");
    view = finder.findRequiredView(source, R.id.txtMoney, "field 'money'");
    target.money = finder.castView(view, R.id.txtMoney, "field 'money'");
    view = finder.findRequiredView(source, R.id.txt_position, "field 'position'");
    target.position = finder.castView(view, R.id.txt_position, "field 'position'");
    view = finder.findRequiredView(source, R.id.avart, "field 'img'");
    target.img = finder.castView(view, R.id.avart, "field 'img'");
  }

  @Override public void reset(T target) {
    target.time = null;
    target.name = null;
    target.money = null;
    target.position = null;
    target.img = null;
  }
}
