/*
 * Binds CouponActivity's toolbar, coupon list and empty-state view from its layout into the
 * activity's fields, and nulls all three in reset.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class CouponActivity$$ViewInjector<T extends CouponActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        // empty is declared as a plain View, so the found view is assigned directly without
        // castView.
        target.empty = view;
    }

    public void reset(T target) {
        target.toolbar = null;
        target.listView = null;
        target.empty = null;
    }
}
