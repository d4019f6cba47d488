/*
 * Binds the search result screen's views for ButterKnife and wires its two tappable labels. inject
 * looks up each required view by id in the inflated source, casts it into the matching field of
 * the fragment and attaches click listeners that call back into it. reset clears the same six
 * fields, so it must run after inject and once the view is gone.
 */
package me.quaralin.wawa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class SearchResultFragment$$ViewInjector<T extends SearchResultFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout, so
   * every one of these ids must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchResult, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.searchResult, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'search'");
    target.search = finder.castView(view, R.id.edt_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.back, "field 'textBack' and method 'getBack'");
    target.textBack = finder.castView(view, R.id.back, "field 'textBack'");
    // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still being
    // handled, so a double tap calls getBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getBack();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_search, "field 'textSearch' and method 'getSearch'");
    target.textSearch = finder.castView(view, R.id.txt_search, "field 'textSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.search_empty, "field 'txtEmpty'");
    target.txtEmpty = finder.castView(view, R.id.search_empty, "field 'txtEmpty'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Nulls every field set by inject, so nothing holds the destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.search = null;
    target.textBack = null;
    target.textSearch = null;
    target.txtEmpty = null;
    target.empty = null;
  }
}
