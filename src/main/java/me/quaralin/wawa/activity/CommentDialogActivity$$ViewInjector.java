/*
 * Binds CommentDialogActivity's comment field and submit button and wires two click handlers. The
 * submit button calls onSubmit, and the view with id content calls onClick. Both listeners are
 * ButterKnife DebouncingOnClickListener instances, which drop rapid repeat clicks. reset clears
 * the two fields but leaves the listeners on their views.
 */
package me.quaralin.wawa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class CommentDialogActivity$$ViewInjector<T extends CommentDialogActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtComment, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.edtComment, "field 'editText'");
    // One lookup serves both the field and its listener, so the description names both.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = (TextView) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
    // This view has no field; it is looked up only to attach the onClick listener.
    view = finder.findRequiredView(source, R.id.content, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.editText = null;
    target.btnSubmit = null;
  }
}
