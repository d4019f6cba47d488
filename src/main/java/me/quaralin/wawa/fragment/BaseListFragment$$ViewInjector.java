/*
 * Binds the views of a BaseListFragment's layout to its fields through ButterKnife's Finder, and
 * clears those fields again on reset.
 */
package me.quaralin.wawa.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;

import me.quaralin.wawa.R;

public class BaseListFragment$$ViewInjector<T extends BaseListFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list and the loading spinner are required, so a layout without either id fails binding
    // with an error that names the field.
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rotateloading, "field 'rotateloading'");
    target.rotateloading = finder.castView(view, R.id.rotateloading, "field 'rotateloading'");
    // The swipe layout and the empty view are optional. When one is absent its field is set to
    // null and binding does not fail.
    view = finder.findOptionalView(source, R.id.swipe_refresh_layout, null);
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.empty, null);
    target.empty = view;
  }

  @Override public void reset(T target) {
    // Nulls every bound field so the fragment holds no views after its view is gone.
    target.recyclerView = null;
    target.rotateloading = null;
    target.swipeRefreshLayout = null;
    target.empty = null;
  }
}
