/*
 * Binds the views of SendRedPackActivity's layout to its fields and wires its click targets,
 * through ButterKnife.inject and ButterKnife.reset. inject looks up each id in the source with
 * findRequiredView, which fails with the quoted description if the view is absent. It casts field
 * views to their declared types and attaches DebouncingOnClickListener instances that forward
 * clicks to the activity's handler methods. reset clears only the four view fields and leaves the
 * click listeners on their views.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class SendRedPackActivity$$ViewInjector<T extends SendRedPackActivity>
    implements ButterKnife.Injector<T>
{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The quoted description is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'"));
    view = (View)finder.findRequiredView(source, R.id.txtAmount, "field \'txtAmount\'");
    target.txtAmount = ((TextView)finder.castView(view, R.id.txtAmount, "field \'txtAmount\'"));
    view = (View)finder.findRequiredView(source, R.id.txtRedPack, "field \'txtRedPack\'");
    target.txtRedPack = ((TextView)finder.castView(view, R.id.txtRedPack, "field \'txtRedPack\'"));
    view = (View)finder.findRequiredView(source, R.id.listView, "field \'listView\'");
    target.listView = ((ListView)finder.castView(view, R.id.listView, "field \'listView\'"));
    // txtRecord, item1, item2 and btnSend are looked up only to attach listeners, so the activity
    // keeps no field for them and reset has nothing to clear for them.
    view = (View)finder.findRequiredView(source, R.id.txtRecord, "method \'onRecord\'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been posted
    // through, so a quick double tap opens one screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onRecord();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.item1, "method \'onTopUp\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onTopUp();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.item2, "method \'onRedPackRecord\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onRedPackRecord();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.btnSend, "method \'onSend\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onSend();
        }
      });
  }

  @Override
  public void reset(T target)
  {
    // Runs through ButterKnife.reset in the activity's onDestroy, after which these fields are
    // null; the activity removes queued handler messages next to that call because the handler
    // reads them.
    target.toolbar = null;
    target.txtAmount = null;
    target.txtRedPack = null;
    target.listView = null;
  }
}
