/*
 * Links AdvertActivity's image field and close button to the layout, and clears the field again on
 * reset.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * Binds the advert image and the skip button of AdvertActivity.
 */
public class AdvertActivity$$ViewInjector<T extends AdvertActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, rather
    // than leaving image null.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
