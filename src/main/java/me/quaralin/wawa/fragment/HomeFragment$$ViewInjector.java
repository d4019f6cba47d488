/*
 * Looks up the home_content view in the source and assigns it to the target's viewPager, failing
 * if the view is missing. reset clears the field again.
 */
package me.quaralin.wawa.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

/**
 * Binds the pager of HomeFragment by id.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.home_content, "field 'viewPager'");
  }

  /**
   * Drops the fragment's reference to the pager, so the destroyed view is not kept alive through
   * the field.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
