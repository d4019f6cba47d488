/*
 * Binds the search screen's nine views into a SearchFragment and routes clicks on three of them to
 * its handlers. inject and reset work as a pair. inject looks up each required view in the source
 * by id, casts it into the matching target field and attaches any click listener. reset nulls
 * those same nine fields.
 */
package me.quaralin.wawa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class SearchFragment$$ViewInjector<T extends me.quaralin.wawa.fragment.SearchFragment> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener call goes onto
   * the view found just before it. findRequiredView throws when an id is absent, and the quoted
   * text names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'search'");
    target.search = finder.castView(view, R.id.edt_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.edt_search_anim, "field 'searchBarAnim'");
    target.searchBarAnim = finder.castView(view, R.id.edt_search_anim, "field 'searchBarAnim'");
    view = finder.findRequiredView(source, R.id.back, "field 'textBack' and method 'getBack'");
    target.textBack = finder.castView(view, R.id.back, "field 'textBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // is re-enabled, so a fast double tap on back reaches getBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getBack();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_search, "field 'textSearch' and method 'getSearch'");
    target.textSearch = finder.castView(view, R.id.txt_search, "field 'textSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.history, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.history, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.txtCity, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.txtCity, "field 'txtCity'");
    view = finder.findRequiredView(source, R.id.sanjiao, "field 'sanjiao'");
    target.sanjiao = finder.castView(view, R.id.sanjiao, "field 'sanjiao'");
    view = finder.findRequiredView(source, R.id.search_matching, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, R.id.search_matching, "field 'searchRecyclerView'");
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent' and method 'setSearchResult'");
    target.searchContent = finder.castView(view, R.id.searchContent, "field 'searchContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setSearchResult();
        }
      });
  }

  /**
   * reset clears only the field references. The click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.search = null;
    target.searchBarAnim = null;
    target.textBack = null;
    target.textSearch = null;
    target.recyclerView = null;
    target.txtCity = null;
    target.sanjiao = null;
    target.searchRecyclerView = null;
    target.searchContent = null;
  }
}
