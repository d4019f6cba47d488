/*
 * Binds an InputDialog to its layout. It looks up the edit text and stores it in the dialog's
 * field, then sends clicks on the content view to onOther and on the submit button to onSubmit.
 * Each listener filters out rapid repeat clicks.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class InputDialog$$ViewInjector<T extends me.quaralin.wawa.view.InputDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target, so a missing view fails with a message that says
    // which field could not be bound.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.content, "method 'onOther'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onOther();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onSubmit();
        }
      });
  }

  /**
   * Clears only the bound field; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.editText = null;
  }
}
