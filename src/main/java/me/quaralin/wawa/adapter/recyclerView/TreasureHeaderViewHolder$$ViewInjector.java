/*
 * Attaches the seven child views of a treasure header row to a TreasureHeaderViewHolder. inject
 * resolves each id as a required view and casts it to the field type, and reset nulls all seven.
 * Several field names differ from their ids: img comes from imageAvatar, name from txtUserName,
 * vendor from txtVendor and btnShare from btn_share. The quoted strings name the field for error
 * text.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TreasureHeaderViewHolder$$ViewInjector<T extends TreasureHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // content is shown or hidden as a whole block by bindViewModel. The view under this id must be
    // a RelativeLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'img'");
    target.img = finder.castView(view, R.id.imageAvatar, "field 'img'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'name'");
    target.name = finder.castView(view, R.id.txtUserName, "field 'name'");
    view = finder.findRequiredView(source, R.id.txtLoot, "field 'txtLoot'");
    target.txtLoot = finder.castView(view, R.id.txtLoot, "field 'txtLoot'");
    view = finder.findRequiredView(source, R.id.txtVendor, "field 'vendor'");
    target.vendor = finder.castView(view, R.id.txtVendor, "field 'vendor'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.txtDes, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txtDes, "field 'txtDes'");
  }

  @Override public void reset(T target) {
    target.content = null;
    target.img = null;
    target.name = null;
    target.txtLoot = null;
    target.vendor = null;
    target.btnShare = null;
    target.txtDes = null;
  }
}
