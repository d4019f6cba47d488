/*
 * Binds the five single views of RichViewHolder by id. Each is found as a required view, so a
 * missing id fails with the field name, and is then cast to the field's type. reset sets the same
 * five fields back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class RichViewHolder$$ViewInjector<T extends RichViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtIndex, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.txtIndex, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * After reset the holder holds no view references, so touching them before another inject throws
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.txtIndex = null;
    target.avatar = null;
    target.txtName = null;
    target.txtAmount = null;
    target.checkbox = null;
  }
}
