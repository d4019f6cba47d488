/*
 * Binds the fragment's list view: inject finds the required R.id.list view in source, casts it to
 * RecyclerView and stores it in recyclerView, and reset sets that field back to null.
 */
package me.quaralin.wawa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class DetailRecommendFragment$$ViewInjector<T extends DetailRecommendFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
