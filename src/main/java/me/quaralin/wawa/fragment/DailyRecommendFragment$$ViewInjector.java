/*
 * Binds the seven view fields of DailyRecommendFragment to views found by id in the given source,
 * and clears them again. inject looks up each id with findRequiredView, which fails when the id is
 * absent, then castView converts the view to the field's declared type; the quoted string names
 * the field for that error. reset nulls the same seven fields. DailyRecommendFragment's handler
 * checks video against null after reset and drops messages that arrive for a destroyed view.
 */
package me.quaralin.wawa.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;

import me.quaralin.wawa.R;

public class DailyRecommendFragment$$ViewInjector<T extends DailyRecommendFragment> implements ButterKnife.Injector<T> {
  /**
   * The view fields must be bound before the fragment's initView runs, because initView
   * dereferences recyclerView, rotateloading and swipeRefreshLayout without null checks.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = (RelativeLayout) finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = (LinearLayout) finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rotateloading, "field 'rotateloading'");
    target.rotateloading = (RotateLoading) finder.castView(view, R.id.rotateloading, "field 'rotateloading'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (LinearLayout) finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Called from onDestroyView. Once video is null, TopicHandler ignores any late message.
   */
  @Override public void reset(T target) {
    target.video = null;
    target.viewPager = null;
    target.viewGroup = null;
    target.recyclerView = null;
    target.rotateloading = null;
    target.swipeRefreshLayout = null;
    target.empty = null;
  }
}
