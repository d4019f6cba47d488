/*
 * Binds six view fields of a TreasureActivity and attaches five click handlers to views found by
 * id in the given source. btnSubmit gets both a field and a listener calling onSubmit. txtRecord,
 * item1, item2 and item3 get listeners only, routed to onRecord and onChoseItem1 to onChoseItem3.
 * Each listener is a ButterKnife DebouncingOnClickListener, which ignores a further click that
 * arrives before the previous one has been handled. reset clears the six fields.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class TreasureActivity$$ViewInjector<T extends TreasureActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can call back into it after inject returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_content, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
    target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
    // The description names both the field and the method, so a missing btnSubmit is reported for
    // both uses.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.txtWarn, "field 'txtWarn'");
    target.txtWarn = finder.castView(view, R.id.txtWarn, "field 'txtWarn'");
    // txtRecord and the three item views need only a listener, so the view is found and never
    // cast.
    view = finder.findRequiredView(source, R.id.txtRecord, "method 'onRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.item1, "method 'onChoseItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoseItem1();
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'onChoseItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoseItem2();
      }
    });
    view = finder.findRequiredView(source, R.id.item3, "method 'onChoseItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoseItem3();
      }
    });
  }

  /**
   * Only the six fields are nulled, and the click listeners attached in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tab = null;
    target.txtBalance = null;
    target.btnSubmit = null;
    target.txtWarn = null;
  }
}
