/*
 * Binds HandpickActivity's toolbar and title fields to views looked up by id in the given source,
 * and clears them again in reset. ButterKnife.inject and ButterKnife.reset on the activity lead to
 * these two methods, so inject must run before either field is used.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class HandpickActivity$$ViewInjector<T extends me.quaralin.wawa.activity.HandpickActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.title = null;
    }
}
