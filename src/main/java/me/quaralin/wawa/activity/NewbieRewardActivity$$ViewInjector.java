/*
 * Looks up the toolbar and amount text for NewbieRewardActivity's fields, sets the OK button to
 * call onClose, and nulls both fields on reset.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * Binds the toolbar and amount text, plus the OK button, which closes the screen.
 */
public class NewbieRewardActivity$$ViewInjector<T extends NewbieRewardActivity>
    implements ButterKnife.Injector<T>
{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // Each required lookup fails with an error quoting the field if its id is missing, so the
    // fields are never left null after inject.
    view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'"));
    view = (View)finder.findRequiredView(source, R.id.txtAmount, "field \'txtAmount\'");
    target.txtAmount = ((TextView)finder.castView(view, R.id.txtAmount, "field \'txtAmount\'"));
    view = (View)finder.findRequiredView(source, R.id.btnOK, "method \'onClose\'");
    // Debouncing drops a second tap that comes too quickly, so onClose runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.txtAmount = null;
  }
}
