/*
 * Binds the six views of a merchant list row into a MerchantContentViewHolder and releases them
 * again. inject looks up each id in source through the finder and casts the found view to the
 * matching field's type. reset sets the same six fields back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class MerchantContentViewHolder$$ViewInjector<T extends MerchantContentViewHolder >
   implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.topImage, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.topImage, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.txtDes, "field 'txtDes'");
    target.txtDes = finder.castView(view, R.id.txtDes, "field 'txtDes'");
    // The img_recommend id is cast into the TextView field txtRecommend, so the view under that id
    // in the layout must be a TextView.
    view = finder.findRequiredView(source, R.id.img_recommend, "field 'txtRecommend'");
    target.txtRecommend = finder.castView(view, R.id.img_recommend, "field 'txtRecommend'");
    view = finder.findRequiredView(source, R.id.event, "field 'event'");
    target.event = finder.castView(view, R.id.event, "field 'event'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views once it is unbound.
   */
  @Override public void reset(T target) {
    target.topImage = null;
    target.txtTitle = null;
    target.txtDistance = null;
    target.txtDes = null;
    target.txtRecommend = null;
    target.event = null;
  }
}
