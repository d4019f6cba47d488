/*
 * Binds the three text views of a system-message row to the SysMessageViewHolder fields by
 * resource id. reset clears them again. Each lookup goes through findRequiredView, which in
 * ButterKnife throws when the id is missing; the quoted field name appears in the error.
 */
package me.quaralin.wawa.viewModel;

import android.view.View;

import me.quaralin.wawa.R;

public class SysMessageViewHolder$$ViewInjector<T extends me.quaralin.wawa.viewModel.SysMessageViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
  }

  /**
   * Nulls the fields so the holder no longer refers to the views.
   */
  @Override public void reset(T target) {
    target.textContent = null;
    target.textTitle = null;
    target.textTime = null;
  }
}
