/*
 * Binds DetailInformationFragment's five TextView fields by id, and wires taps on two other views
 * to its getMap and callPhone methods. Each view is found with findRequiredView, which fails if
 * the id is missing, and castView converts it to the field type. The click listeners are
 * DebouncingOnClickListener instances, which drop rapid repeated taps before calling the target.
 * reset nulls only the five fields, so the listeners stay attached to their views.
 */
package me.quaralin.wawa.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class DetailInformationFragment$$ViewInjector<T extends DetailInformationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemText1, "field 'txtAddress'");
    target.txtAddress = (TextView) finder.castView(view, R.id.itemText1, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.itemText2, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.itemText2, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.itemText3, "field 'txtMoney'");
    target.txtMoney = (TextView) finder.castView(view, R.id.itemText3, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.itemText4, "field 'txttel'");
    target.txttel = (TextView) finder.castView(view, R.id.itemText4, "field 'txttel'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    // Here the quoted string names the bound method instead of a field, for the missing-view
    // error.
    view = finder.findRequiredView(source, R.id.item1, "method 'getMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getMap();
        }
      });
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

  /**
   * The listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.txtAddress = null;
    target.txtTime = null;
    target.txtMoney = null;
    target.txttel = null;
    target.title = null;
  }
}
