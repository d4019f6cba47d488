/*
 * Binds the summary text view of a FavoriteTitleViewHolder by id and clears it on reset;
 * findRequiredView fails if the layout lacks that id.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class FavoriteTitleViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.FavoriteTitleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSummary, "field 'txtSummary'");
    target.txtSummary = finder.castView(view, R.id.txtSummary, "field 'txtSummary'");
  }

  @Override public void reset(T target) {
    target.txtSummary = null;
  }
}
