/*
 * Binds the shop-detail views into DetailInformationActivity fields and attaches click handlers to
 * the item1 and item4 rows, which get no field of their own. The four itemText ids map to the
 * address, time, money and phone fields. reset nulls the six fields but leaves both listeners on
 * their views.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class DetailInformationActivity$$ViewInjector<T extends DetailInformationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView raises an error naming the field or method when its id is absent from
   * source, so the layout must contain all eight ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.itemText1, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.itemText1, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.itemText2, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.itemText2, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.itemText3, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.itemText3, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.itemText4, "field 'txttel'");
    target.txttel = finder.castView(view, R.id.itemText4, "field 'txttel'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Only a listener is attached here; no field holds item1, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.item1, "method 'getMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getMap();
        }
      });
    // A click on the item4 row calls callPhone, which dials whatever text txttel shows at that
    // moment.
    view = finder.findRequiredView(source, R.id.item4, "method 'callPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callPhone();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtAddress = null;
    target.txtTime = null;
    target.txtMoney = null;
    target.txttel = null;
    target.title = null;
  }
}
