/*
 * Binds the seven header views of a PartakesHeaderViewHolder and clears them in reset. Several ids
 * map to fields under other names, such as imageAvatar to img, txtVendor to vendor and prograss to
 * txtPrograss. findRequiredView fails if any id is missing from source, and castView casts each
 * view to its field's type, so btn_share must be a Button.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class PartakesHeaderViewHolder$$ViewInjector<T extends PartakesHeaderViewHolder >
   implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'img'");
    target.img = finder.castView(view, R.id.imageAvatar, "field 'img'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtname'");
    target.txtname = finder.castView(view, R.id.txtUserName, "field 'txtname'");
    view = finder.findRequiredView(source, R.id.txtLoot, "field 'txtLoot'");
    target.txtLoot = finder.castView(view, R.id.txtLoot, "field 'txtLoot'");
    view = finder.findRequiredView(source, R.id.txtVendor, "field 'vendor'");
    target.vendor = finder.castView(view, R.id.txtVendor, "field 'vendor'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.txtDes, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txtDes, "field 'txtDes'");
    view = finder.findRequiredView(source, R.id.prograss, "field 'txtPrograss'");
    target.txtPrograss = finder.castView(view, R.id.prograss, "field 'txtPrograss'");
  }

  /**
   * reset nulls all seven fields, so the holder keeps no view references once unbound.
   */
  @Override public void reset(T target) {
    target.img = null;
    target.txtname = null;
    target.txtLoot = null;
    target.vendor = null;
    target.btnShare = null;
    target.txtDes = null;
    target.txtPrograss = null;
  }
}
