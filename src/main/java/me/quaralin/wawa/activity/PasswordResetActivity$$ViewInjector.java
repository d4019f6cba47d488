/*
 * Binds the password-reset screen's layout views into the activity's fields and routes their
 * events to its methods. Phone text changes call onPhoneChanged, and clicks on the SMS and submit
 * buttons call onSendSMS and onReset through debounced click listeners. reset clears the same
 * fields again.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class PasswordResetActivity$$ViewInjector<T extends PasswordResetActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'onPhoneChanged'");
        target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'onSendSMS'");
        target.btnSendSMS = finder.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendSMS();
            }
        });
        view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
        target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
        view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
        target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onReset'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReset();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.edtPhone = null;
        target.btnSendSMS = null;
        target.edtCode = null;
        target.edtPassword = null;
        target.btnSubmit = null;
    }
}
