/*
 * Binds the views of a LaunchTreasureFragment layout to its fields and attaches click handlers for
 * three buttons. It uses ButterKnife's Finder to look up each required view by id and cast it to
 * the field's type. inject must run after the layout exists; reset later drops the field
 * references.
 */
package me.quaralin.wawa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class LaunchTreasureFragment$$ViewInjector<T extends me.quaralin.wawa.fragment.LaunchTreasureFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here with the quoted
   * description in the error, rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.treasure_status_not_launch, "field 'notLaunch'");
    target.notLaunch = finder.castView(view, R.id.treasure_status_not_launch, "field 'notLaunch'");
    view = finder.findRequiredView(source, R.id.treasure_status_launch, "field 'launch'");
    target.launch = finder.castView(view, R.id.treasure_status_launch, "field 'launch'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.txtMoney, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txtMoney, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.active_code, "field 'txtCode'");
    target.txtCode = finder.castView(view, R.id.active_code, "field 'txtCode'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.avart, "field 'avart'");
    target.avart = finder.castView(view, R.id.avart, "field 'avart'");
    // One lookup serves both the field and the click target, so the same view gets the field value
    // and the listener.
    view = finder.findRequiredView(source, R.id.btn_partakes, "field 'btnPartakes' and method 'setPartakes'");
    target.btnPartakes = finder.castView(view, R.id.btn_partakes, "field 'btnPartakes'");
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so setPartakes is
    // not started twice from a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setPartakes();
        }
      });
    // btn_launch triggers setShare, which sends the launch request; the debounce helps keep it
    // from firing twice.
    view = finder.findRequiredView(source, R.id.btn_launch, "field 'btnLaunch' and method 'setShare'");
    target.btnLaunch = finder.castView(view, R.id.btn_launch, "field 'btnLaunch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setShare();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // btn_share has no matching field, so only the listener is attached and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'setShareAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setShareAgain();
        }
      });
  }

  /**
   * Nulls all eleven bound fields so the fragment no longer holds the destroyed views; the click
   * listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.notLaunch = null;
    target.launch = null;
    target.listView = null;
    target.txtMoney = null;
    target.txtCode = null;
    target.txtName = null;
    target.progressBar = null;
    target.avart = null;
    target.btnPartakes = null;
    target.btnLaunch = null;
    target.share = null;
  }
}
