/*
 * Attaches NetErrorActivity's retry click handler; reset has nothing to clear because no view is
 * kept in a field.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * Binds the retry button of NetErrorActivity to its click method.
 */
public class NetErrorActivity$$ViewInjector<T extends NetErrorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without btnRetry makes this lookup fail with an error naming onRetry.
    view = finder.findRequiredView(source, R.id.btnRetry, "method 'onRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
