/*
 * Wires a TreasureDialog to its layout. It binds txtPrice and attaches click handlers on btnSubmit
 * and btnClose, which call noSubmit and onClose.
 */
package me.quaralin.wawa.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class TreasureDialog$$ViewInjector<T extends me.quaralin.wawa.view.TreasureDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'noSubmit'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls noSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.noSubmit();
        }
      });
    // The same view variable is reused, so the btnSubmit listener is set before this lookup
    // replaces it.
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClose();
        }
      });
  }

  /**
   * Only txtPrice is cleared; the click listeners stay attached to the buttons.
   */
  @Override public void reset(T target) {
    target.txtPrice = null;
  }
}
