/*
 * Binds RecommendActivity's toolbar and three text fields by id and wires the submit button to
 * setSubmit. Each view is looked up as required and cast to its field type, and reset nulls the
 * four fields again.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class RecommendActivity$$ViewInjector<T extends me.quaralin.wawa.activity.RecommendActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edtAddress, "field 'edtAddress'");
    target.edtAddress = finder.castView(view, R.id.edtAddress, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edtContent, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'setSubmit'");
    // The submit button is not stored in a field, so reset has nothing to clear for it. The
    // debouncing listener drops a further click that arrives before it re-enables itself on the
    // main thread, which keeps a quick double tap from calling setSubmit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.edtName = null;
    target.edtAddress = null;
    target.edtContent = null;
  }
}
