/*
 * Binds four views in LogonActivity's layout to its package-visible fields by resource id, and can
 * clear them again. inject looks up each view, casts it and assigns it, and reset sets the same
 * four fields back to null.
 */
package me.quaralin.wawa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class LogonActivity$$ViewInjector<T extends me.quaralin.wawa.activity.LogonActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field. The quoted text names that field in the failure message.
    view = finder.findRequiredView(source, R.id.logon_animation_list, "field 'imgAnimationList'");
    target.imgAnimationList = (ImageView) finder.castView(view, R.id.logon_animation_list, "field 'imgAnimationList'");
    view = finder.findRequiredView(source, R.id.logon_animation_magnifier, "field 'layoutAnimation'");
    target.layoutAnimation = (RelativeLayout) finder.castView(view, R.id.logon_animation_magnifier, "field 'layoutAnimation'");
    view = finder.findRequiredView(source, R.id.imgLog, "field 'imgLog'");
    target.imgLog = (ImageView) finder.castView(view, R.id.imgLog, "field 'imgLog'");
    view = finder.findRequiredView(source, R.id.logon_text, "field 'imgText'");
    target.imgText = (ImageView) finder.castView(view, R.id.logon_text, "field 'imgText'");
  }

  @Override 
  public void reset(T target) {
    target.imgAnimationList = null;
    target.layoutAnimation = null;
    target.imgLog = null;
    target.imgText = null;
  }
}
