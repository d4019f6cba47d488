/*
 * Binds PhotoWallActivity's counter text, pager and back and save buttons to its fields. inject
 * looks up each view by id in the source, fails if that view is absent, and casts it to the
 * field's type. reset sets the same four fields back to null so the activity stops holding the
 * views.
 */
package me.quaralin.wawa.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class PhotoWallActivity$$ViewInjector<T extends me.quaralin.wawa.activity.PhotoWallActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtIndex, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.txtIndex, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
  }

  /**
   * Reached through ButterKnife.reset in PhotoWallActivity.onDestroy.
   */
  @Override public void reset(T target) {
    target.txtIndex = null;
    target.viewPager = null;
    target.btnBack = null;
    target.btnSave = null;
  }
}
