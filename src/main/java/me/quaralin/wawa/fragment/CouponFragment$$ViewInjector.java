/*
 * Binds CouponFragment's list, empty view and loading spinner through ButterKnife's Finder, and
 * nulls all three on reset.
 */
package me.quaralin.wawa.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;

import me.quaralin.wawa.R;

public class CouponFragment$$ViewInjector<T extends CouponFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three ids are required, so a layout missing any of them fails binding with an error that
    // names the field.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // The empty field is a plain View, so it is stored without a cast.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.rotateloading, "field 'rotateloading'");
    target.rotateloading = finder.castView(view, R.id.rotateloading, "field 'rotateloading'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.empty = null;
    target.rotateloading = null;
  }
}
