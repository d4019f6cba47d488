/*
 * Binds the activity's annotated view fields and click handlers from its layout, and later clears
 * those fields. inject looks up each view by id and casts it into the matching field. It also
 * attaches debounced click listeners that call the activity's handler methods. reset nulls the
 * same fields again.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ChoseRedPackActivity$$ViewInjector<T extends me.quaralin.wawa.activity.ChoseRedPackActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws an exception naming the quoted description when an id is absent from
   * the layout, so every listed view must exist; the description string is used only in that
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
    view = finder.findRequiredView(source, R.id.btnNormal, "field 'btnNormal' and method 'onSendNormal'");
    target.btnNormal = finder.castView(view, R.id.btnNormal, "field 'btnNormal'");
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // handled, so a fast double tap calls onSendNormal once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendNormal();
        }
      });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.btnCarnival, "field 'btnCarnival' and method 'onSendCarnival'");
    target.btnCarnival = finder.castView(view, R.id.btnCarnival, "field 'btnCarnival'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendCarnival();
        }
      });
    // txt_topup has only a click binding and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txt_topup, "method 'gotoRedPackTopUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoRedPackTopUp();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtAmount = null;
    target.listView = null;
    target.txtBalance = null;
    target.btnNormal = null;
    target.gridView = null;
    target.btnCarnival = null;
  }
}
