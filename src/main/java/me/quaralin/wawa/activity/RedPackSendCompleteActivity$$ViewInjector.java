/*
 * Binds RedPackSendCompleteActivity's toolbar, two text views, list and share button by id and
 * casts each one to its field type. A debouncing click listener on the share button calls onShare,
 * and reset sets all five fields back to null.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class RedPackSendCompleteActivity$$ViewInjector<T extends me.quaralin.wawa.activity.RedPackSendCompleteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtValue, "field 'txtValue'");
    target.txtValue = finder.castView(view, R.id.txtValue, "field 'txtValue'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The share button is looked up once and serves both the field and the click binding, so the
    // description names both; if the view is missing, this text appears in the error.
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShare'");
    target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShare();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.txtValue = null;
    target.txtAmount = null;
    target.listView = null;
    target.btnShare = null;
  }
}
