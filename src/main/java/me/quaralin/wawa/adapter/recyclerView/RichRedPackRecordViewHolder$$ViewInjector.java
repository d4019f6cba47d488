/*
 * Binds the amount, time and status text views of RichRedPackRecordViewHolder by id, each found as
 * a required view and cast to its field type, and sets all three back to null in reset.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class RichRedPackRecordViewHolder$$ViewInjector<T extends RichRedPackRecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes inject fail here with the field name in the message.
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
  }

  @Override public void reset(T target) {
    target.txtAmount = null;
    target.txtTime = null;
    target.txtStatus = null;
  }
}
