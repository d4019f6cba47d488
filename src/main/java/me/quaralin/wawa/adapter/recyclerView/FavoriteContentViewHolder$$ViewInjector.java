/*
 * Binds the favorite row's image, store and title views into a FavoriteContentViewHolder. inject
 * looks up each view by id and casts it to the field's type. reset nulls the same three fields so
 * the holder keeps no view references.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class FavoriteContentViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.FavoriteContentViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id makes findRequiredView fail, and the quoted text
   * names the field in that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topImage, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.topImage, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
    target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
  }

  @Override public void reset(T target) {
    target.topImage = null;
    target.txtStore = null;
    target.txtTitle = null;
  }
}
