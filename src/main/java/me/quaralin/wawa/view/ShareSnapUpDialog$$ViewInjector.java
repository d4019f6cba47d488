/*
 * Binds the WeChat, Moments, cancel and content views of a ShareSnapUpDialog to its methods, one
 * debounced click listener per view.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ShareSnapUpDialog$$ViewInjector<T extends ShareSnapUpDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup raises an error naming onWechat if btnWechat is not in the layout set on
    // the dialog.
    view = finder.findRequiredView(source, R.id.btnWechat, "method 'onWechat'");
    // Debouncing drops a click that lands while the previous one is still in progress, so one tap
    // triggers one share.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onWechat();
        }
      });
    view = finder.findRequiredView(source, R.id.btnFriend, "method 'onFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFriend();
        }
      });
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.content, "method 'onOutsideClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onOutsideClick();
        }
      });
  }

  /**
   * The target holds no injected view fields, so there is nothing to reset.
   */
  @Override public void reset(T target) {
  }
}
