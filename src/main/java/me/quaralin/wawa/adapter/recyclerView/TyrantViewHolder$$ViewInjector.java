/*
 * Connects the six views of a rich-man red packet row to the fields of a TyrantViewHolder: avatar
 * image, name, date, amount, status button and background layout. inject looks up each view by its
 * resource id, requires that it exist, and casts it to the field's type. reset sets the same six
 * fields back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TyrantViewHolder$$ViewInjector<T extends TyrantViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.imageAvatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    // The field name txtAmout and the id txt_amout must match the holder and the layout exactly as
    // spelled, or the lookup fails.
    view = finder.findRequiredView(source, R.id.txt_amout, "field 'txtAmout'");
    target.txtAmout = finder.castView(view, R.id.txt_amout, "field 'txtAmout'");
    view = finder.findRequiredView(source, R.id.button_status, "field 'button'");
    target.button = finder.castView(view, R.id.button_status, "field 'button'");
    // The background is a RelativeLayout, so the id must point to that view type or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
  }

  /**
   * Clears every field that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.avatar = null;
    target.txtName = null;
    target.txtDate = null;
    target.txtAmout = null;
    target.button = null;
    target.bg = null;
  }
}
