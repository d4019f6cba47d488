/*
 * Binds the views of ThirdLoginPasswordActivity's layout to its fields and wires two click
 * handlers, for ButterKnife.inject and ButterKnife.reset to call. inject looks up each of the six
 * ids in the source, casts it into the matching field, and routes clicks on the password field to
 * OnPassword and on the submit button to onNext, both through debouncing listeners. reset nulls
 * all six fields.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ThirdLoginPasswordActivity$$ViewInjector<T extends ThirdLoginPasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");

        // The password field gets a click listener as well as being bound; its handler only
        // records an analytics event, and typing into the field is unaffected.
        view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword' and method 'OnPassword'");
        target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnPassword();
            }
        });

        // Debouncing drops quick repeat taps, so one burst of taps on submit reaches onNext once.
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onNext'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });

        // The name and résumé views have no handlers; a missing id here still stops injection,
        // after the listeners above are already attached.
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");

        view = finder.findRequiredView(source, R.id.txtResume, "field 'txtResume'");
        target.txtResume = finder.castView(view, R.id.txtResume, "field 'txtResume'");
    }

    @Override
    public void reset(T target) {
        // Nulling every bound field lets the activity drop its view references after destruction.
        target.toolbar = null;
        target.imageAvatar = null;
        target.edtPassword = null;
        target.btnSubmit = null;
        target.txtName = null;
        target.txtResume = null;
    }
}
