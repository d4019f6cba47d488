/*
 * Connects the five clickable views of the dialog_share layout to ShareDialog's click methods when
 * ShareDialog.onCreate calls ButterKnife.inject(this) after setContentView. A missing id makes
 * findRequiredView fail at injection, and its message names the bound method.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ShareDialog$$ViewInjector<T extends ShareDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    // Debounced, so a second tap that comes before the posted re-enable runs is dropped and only
    // one article share starts per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onCancel();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btnSina, "method 'onSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onSina();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btnWechat, "method 'onWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onWechat();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btnFriend, "method 'onFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onFriend();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.content, "method 'onOutsideClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onOutsideClick();
        }
      });
  }

  /**
   * Empty because inject assigns no fields on the target, only listeners on the views.
   */
  @Override public void reset(T target) {
  }
}
