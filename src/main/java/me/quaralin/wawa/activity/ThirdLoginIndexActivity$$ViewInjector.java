/*
 * Binds the views of ThirdLoginIndexActivity's layout to its fields and wires its submit button,
 * for ButterKnife.inject and ButterKnife.reset to call. inject looks up each id in the source,
 * casts it into the matching field of the target, and gives the submit button a debouncing
 * listener that calls onNext. reset nulls the same four fields.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ThirdLoginIndexActivity$$ViewInjector<T extends ThirdLoginIndexActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, so injection stops at the
        // first missing view; the description string names the field in that failure.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");

        view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
        target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");

        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onNext'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap on submit starts the profile screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling every bound field lets the activity drop its view references after destruction.
        target.toolbar = null;
        target.imageAvatar = null;
        target.txtUserName = null;
        target.btnSubmit = null;
    }
}
