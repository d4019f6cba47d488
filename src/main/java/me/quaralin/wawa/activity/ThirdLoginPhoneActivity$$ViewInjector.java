/*
 * Binds the views of ThirdLoginPhoneActivity's layout to its fields and wires two click handlers,
 * for ButterKnife.inject and ButterKnife.reset to call. inject looks up each of the four ids in
 * the source, casts it into the matching field, and routes clicks on the phone field to onPone and
 * on the submit button to onNext through debouncing listeners. reset nulls the four fields.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ThirdLoginPhoneActivity$$ViewInjector<T extends ThirdLoginPhoneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, so injection stops at the
        // first missing view and names that field in the failure.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");

        view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'onPone'");
        target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
        // Clicking the phone field only records an analytics event; text entry is unaffected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPone();
            }
        });

        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onNext'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // Debouncing drops quick repeat taps, so a burst of taps on submit sends one status
        // request.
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
        target.edtPhone = null;
        target.btnSubmit = null;
    }
}
