/*
 * Binds views from a fragment's layout onto a SubscribeFragment's fields and connects its two
 * buttons to fragment methods, using ButterKnife. inject binds the parent list fragment's views
 * first, then looks up each view id and casts it to the field's type. reset undoes only the field
 * assignments.
 */
package me.quaralin.wawa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class SubscribeFragment$$ViewInjector<T extends me.quaralin.wawa.fragment.SubscribeFragment> extends me.quaralin.wawa.fragment.BaseListFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the list views from BaseListFragment are in place before
    // this subclass adds its own.
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.no_subscribe, "field 'subscribeView'");
    target.subscribeView = finder.castView(view, R.id.no_subscribe, "field 'subscribeView'");
    view = finder.findRequiredView(source, R.id.list_subscribe, "field 'subscribeList'");
    target.subscribeList = finder.castView(view, R.id.list_subscribe, "field 'subscribeList'");
    view = finder.findRequiredView(source, R.id.layout_login, "field 'loginView'");
    target.loginView = finder.castView(view, R.id.layout_login, "field 'loginView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.txtDes, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txtDes, "field 'txtDes'");
    view = finder.findRequiredView(source, R.id.btn_subscribe, "method 'saveSubscribe'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so saveSubscribe is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.saveSubscribe();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btnLogin();
      }
    });
  }

  /**
   * Only the six view fields are nulled; the click listeners stay attached to the button views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.loading = null;
    target.subscribeView = null;
    target.subscribeList = null;
    target.loginView = null;
    target.gridView = null;
    target.txtDes = null;
  }
}
