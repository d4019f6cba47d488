/*
 * Binds the five views of a coupon-event row to CouponEventViewHolder's fields and clears them
 * again. inject finds each view by id under the source and casts it to the field's type, image to
 * an ImageView and the others to TextViews. reset nulls all five fields, so the holder keeps no
 * view references.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class CouponEventViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.CouponEventViewHolder>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if an id is missing, so the row layout
    // must contain all five.
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtCost, "field 'txtCost'");
    target.txtCost = finder.castView(view, R.id.txtCost, "field 'txtCost'");
    view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void reset(T target) {
    target.txtName = null;
    target.txtAmount = null;
    target.txtCost = null;
    target.txtPrice = null;
    target.image = null;
  }
}
