/*
 * Fills the five three-slot view arrays of RichHeadViewHolder from an inflated header layout and
 * clears them again. inject looks up three ids per field through the finder and packs the views
 * into an array in the listed order, so index 0, 1 and 2 of every array belong to the same slot.
 * reset sets every field back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class RichHeadViewHolder$$ViewInjector<T extends RichHeadViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required, so a layout missing any of these ids makes inject fail with the field
    // name in the message instead of leaving a null slot.
    target.avatarBg = ButterKnife.Finder.<RelativeLayout>arrayOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.avatarBg1, "field 'avatarBg'")
      , finder.<RelativeLayout>findRequiredView(source, R.id.avatarBg2, "field 'avatarBg'")
      , finder.<RelativeLayout>findRequiredView(source, R.id.avatarBg3, "field 'avatarBg'")
    );
    target.avatar = ButterKnife.Finder.<ImageView>arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.avatar1, "field 'avatar'")
      , finder.<ImageView>findRequiredView(source, R.id.avatar2, "field 'avatar'")
      , finder.<ImageView>findRequiredView(source, R.id.avatar3, "field 'avatar'")
    );
    target.txtName = ButterKnife.Finder.<TextView>arrayOf(
        finder.<TextView>findRequiredView(source, R.id.txtName1, "field 'txtName'")
      , finder.<TextView>findRequiredView(source, R.id.txtName2, "field 'txtName'")
      , finder.<TextView>findRequiredView(source, R.id.txtName3, "field 'txtName'")
    );
    target.txtBalance = ButterKnife.Finder.<TextView>arrayOf(
        finder.<TextView>findRequiredView(source, R.id.txtBalance1, "field 'txtBalance'")
      , finder.<TextView>findRequiredView(source, R.id.txtBalance2, "field 'txtBalance'")
      , finder.<TextView>findRequiredView(source, R.id.txtBalance3, "field 'txtBalance'")
    );
    target.checkBoxs = ButterKnife.Finder.<CheckBox>arrayOf(
        finder.<CheckBox>findRequiredView(source, R.id.checkbox1, "field 'checkBoxs'")
      , finder.<CheckBox>findRequiredView(source, R.id.checkbox2, "field 'checkBoxs'")
      , finder.<CheckBox>findRequiredView(source, R.id.checkbox3, "field 'checkBoxs'")
    );
  }

  /**
   * Dropping the arrays lets the holder live on without keeping references to the views.
   */
  @Override public void reset(T target) {
    target.avatarBg = null;
    target.avatar = null;
    target.txtName = null;
    target.txtBalance = null;
    target.checkBoxs = null;
  }
}
