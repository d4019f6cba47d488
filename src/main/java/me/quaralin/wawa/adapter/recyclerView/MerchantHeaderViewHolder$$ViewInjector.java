/*
 * Wires the three header shortcut views of a MerchantHeaderViewHolder to its click methods: item1
 * to settyrant, item2 to setTimeLimitedSales and item3 to setFreeSales. Each id must exist in
 * source, or findRequiredView fails. reset has nothing to clear because no view fields are stored.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class MerchantHeaderViewHolder$$ViewInjector<T extends MerchantHeaderViewHolder >
   implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item1, "method 'settyrant'");
    // DebouncingOnClickListener ignores a click that follows an accepted click too closely, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.settyrant();
         }
       });
    view = finder.findRequiredView(source, R.id.item2, "method 'setTimeLimitedSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.setTimeLimitedSales();
         }
       });
    view = finder.findRequiredView(source, R.id.item3, "method 'setFreeSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
           target.setFreeSales();
         }
       });
  }

  @Override public void reset(T target) {
  }
}
