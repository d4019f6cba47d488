/*
 * Binds the feedback form's toolbar, two text fields and save button to the activity and wires
 * their clicks. Each of the three input views gets a debounced listener that calls onContent,
 * OnPhone or onSave. reset clears all four fields when ButterKnife.reset is called.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class FeedBackActivity$$ViewInjector<T extends me.quaralin.wawa.activity.FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A click listener on an EditText fires when the field is tapped; the activity uses these taps
    // only to log analytics events.
    view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent' and method 'onContent'");
    target.edtContent = finder.castView(view, R.id.edtContent, "field 'edtContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContent();
        }
      });
    // The listener calls OnPhone, with a capital O, matching the activity's method as written.
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'OnPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSave();
        }
      });
  }

  /**
   * Only fields are cleared; the listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.edtContent = null;
    target.edtPhone = null;
    target.btnSave = null;
  }
}
