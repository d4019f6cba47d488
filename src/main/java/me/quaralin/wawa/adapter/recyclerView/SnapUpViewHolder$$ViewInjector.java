/*
 * Binds the seven row views of a SnapUpViewHolder by resource id and clears them again: inject
 * looks each view up in source through the finder and casts it to the target field's type, and
 * reset nulls the same fields. The holder reads these fields only after inject has run.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class SnapUpViewHolder$$ViewInjector<T extends SnapUpViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up as required, so a missing id fails here with the quoted field
    // name instead of leaving a null field, and then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtAmout, "field 'txtAmout'");
    target.txtAmout = finder.castView(view, R.id.txtAmout, "field 'txtAmout'");
    view = finder.findRequiredView(source, R.id.txtPeoPleAmout, "field 'txtPeoPleAmout'");
    target.txtPeoPleAmout = finder.castView(view, R.id.txtPeoPleAmout, "field 'txtPeoPleAmout'");
  }

  /**
   * Nulls every field inject set, so the holder keeps no reference to the old views.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.txtType = null;
    target.txtName = null;
    target.txtAmout = null;
    target.txtPeoPleAmout = null;
  }
}
