/*
 * Binds six views of the Discover layout onto a DiscoverFragment's package-visible fields and
 * clears them again. inject fills the fields once the view exists, and reset empties them when the
 * view goes away.
 */
package me.quaralin.wawa.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;
import me.quaralin.wawa.view.WordWrapView;

public class DiscoverFragment$$ViewInjector<T extends DiscoverFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id in source and then cast to its field's type. findRequiredView
   * fails with the quoted field description when an id is absent, so all six ids must exist in the
   * inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.bdArea, "field 'bdArea'");
    target.bdArea = finder.castView(view, R.id.bdArea, "field 'bdArea'");
    view = finder.findRequiredView(source, R.id.handpickArea, "field 'handpickArea'");
    target.handpickArea = finder.castView(view, R.id.handpickArea, "field 'handpickArea'");
    view = finder.findRequiredView(source, R.id.tagContent, "field 'tagContent'");
    target.tagContent = finder.castView(view, R.id.tagContent, "field 'tagContent'");
    view = finder.findRequiredView(source, R.id.wordWrapView, "field 'wordWrapView'");
    target.wordWrapView = finder.castView(view, R.id.wordWrapView, "field 'wordWrapView'");
    view = finder.findRequiredView(source, R.id.handpickContent, "field 'handpickContent'");
    target.handpickContent = finder.castView(view, R.id.handpickContent, "field 'handpickContent'");
  }

  /**
   * Nulls the same six fields so the fragment keeps no references to views after its view is torn
   * down.
   */
  @Override public void reset(T target) {
    target.swipe = null;
    target.bdArea = null;
    target.handpickArea = null;
    target.tagContent = null;
    target.wordWrapView = null;
    target.handpickContent = null;
  }
}
