/*
 * Binds SettingActivity's toolbar, logout row and invite-code text to its fields. It attaches
 * debounced click listeners that forward rows item1 to item5 to onClean, onFeedBack, onWarn,
 * onAbout and onLogout. Each lookup uses findRequiredView, so a layout without one of these ids
 * fails at inject time with the quoted description. reset nulls the three fields and leaves the
 * listeners in place.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity>
    implements ButterKnife.Injector<T>
{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'"));
    // item5 is both a field and a click target: one lookup serves the cast and the listener, and
    // the listener stays on the view even while the activity hides it.
    view = (View)finder.findRequiredView(source, R.id.item5, "field \'item5\' and method \'onLogout\'");
    target.item5 = ((RelativeLayout)finder.castView(view, R.id.item5, "field \'item5\'"));
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          // Calls the no-argument onLogout, which asks for confirmation; the overload that takes a
          // LogoutEvent is the bus subscriber.
          target.onLogout();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.txtInviteCode, "field \'txtInviteCode\'");
    target.txtInviteCode = ((TextView)finder.castView(view, R.id.txtInviteCode, "field \'txtInviteCode\'"));
    // The remaining rows are bound only for their clicks, so they need no field and no reset
    // entry.
    view = (View)finder.findRequiredView(source, R.id.item1, "method \'onClean\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onClean();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.item2, "method \'onFeedBack\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onFeedBack();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.item3, "method \'onWarn\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onWarn();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.item4, "method \'onAbout\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onAbout();
        }
      });
  }

  @Override
  public void reset(T target)
  {
    // Runs through ButterKnife.reset in onDestroy, after which these fields are null.
    target.toolbar = null;
    target.item5 = null;
    target.txtInviteCode = null;
  }
}
