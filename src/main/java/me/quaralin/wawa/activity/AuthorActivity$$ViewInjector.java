/*
 * Binds and unbinds the six view fields of an AuthorActivity for ButterKnife. inject looks up each
 * view by resource id in the given source and casts it to the field's type. The quoted field name
 * only appears in the error raised when a view is missing or has the wrong type. reset nulls the
 * same fields so the views can be released.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class AuthorActivity$$ViewInjector<T extends AuthorActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if an id is absent, so every id here must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.avatar_bg, "field 'avatarBg'");
    target.avatarBg = finder.castView(view, R.id.avatar_bg, "field 'avatarBg'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtResume, "field 'txtResume'");
    target.txtResume = finder.castView(view, R.id.txtResume, "field 'txtResume'");
  }

  @Override
  public void reset(T target) {
    // AuthorHandler checks txtTitle for null to detect that this reset has already run.
    target.toolbar = null;
    target.txtTitle = null;
    target.avatarBg = null;
    target.avatar = null;
    target.txtUserName = null;
    target.txtResume = null;
  }
}
