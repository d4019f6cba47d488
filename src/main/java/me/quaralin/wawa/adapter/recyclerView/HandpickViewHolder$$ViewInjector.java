/*
 * Looks up the six views of a handpick row by id, casts each to its field's type and stores it in
 * the HandpickViewHolder.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class HandpickViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.HandpickViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes inject fail, with the
   * quoted field name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topImage, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.topImage, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
    target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");
    view = finder.findRequiredView(source, R.id.imgFlag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.imgFlag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
  }

  /**
   * Nulls the same six fields that inject sets, so a released holder no longer refers to its
   * views.
   */
  @Override public void reset(T target) {
    target.topImage = null;
    target.txtTitle = null;
    target.txtDistance = null;
    target.txtStore = null;
    target.imgFlag = null;
    target.txtStatus = null;
  }
}
