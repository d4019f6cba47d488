/*
 * Binds the four single views of RichPackRecordViewHolder by id and nulls them in reset. Each
 * field is looked up as a required view and then cast to the field's type, reusing one local
 * variable for every lookup.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class RichPackRecordViewHolder$$ViewInjector<T extends RichPackRecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    // castView reports a view whose type does not match the field, naming the id and the field.
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.txtName = null;
    target.txtAmount = null;
    target.txtTime = null;
  }
}
