/*
 * Binds ShareCompleteActivity's toolbar, bonus panel and amount text, and forwards debounced
 * clicks on btnOK to onClose. A missing id fails inside findRequiredView with the quoted
 * description. reset nulls the three fields and leaves the listener on the button.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ShareCompleteActivity$$ViewInjector<T extends ShareCompleteActivity>
    implements ButterKnife.Injector<T>
{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'"));
    view = (View)finder.findRequiredView(source, R.id.bonus, "field \'bonus\'");
    target.bonus = ((RelativeLayout)finder.castView(view, R.id.bonus, "field \'bonus\'"));
    view = (View)finder.findRequiredView(source, R.id.txtAmount, "field \'txtAmount\'");
    target.txtAmount = ((TextView)finder.castView(view, R.id.txtAmount, "field \'txtAmount\'"));
    // btnOK is bound only for its click, so it has no field and nothing to reset.
    view = (View)finder.findRequiredView(source, R.id.btnOK, "method \'onClose\'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {

        @Override
        public void doClick(View view)
        {
          target.onClose();
        }
      });
  }

  @Override
  public void reset(T target)
  {
    target.toolbar = null;
    target.bonus = null;
    target.txtAmount = null;
  }
}
