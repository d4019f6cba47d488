/*
 * Connects LoginActivity to its login layout. The toolbar, the two input fields and the submit
 * button are looked up by id and stored in the activity's fields. Edits to either input call back
 * into the activity, and five buttons forward their clicks to its handlers. inject must run before
 * the activity touches any of these fields. reset clears only the four stored fields; the
 * listeners stay on the views.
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

import me.quaralin.wawa.R;

public class LoginActivity$$ViewInjector<T extends me.quaralin.wawa.activity.LoginActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is missing from the source, and the quoted descriptions
     * name the field or method in that failure message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The same view is cast to TextView to attach the watcher, which works because an EditText
        // is a TextView.
        view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'onPhoneChanged'");
        target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {
                target.onPhoneChanged();
            }

            @Override public void beforeTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword' and method 'onPasswordChange'");
        target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {
                target.onPasswordChange();
            }

            @Override public void beforeTextChanged(
                    CharSequence p0,
                    int p1,
                    int p2,
                    int p3) {
            }

            @Override public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onLogin'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // The debouncing listener ignores a click that arrives right after one it has just
        // handled, so a quick double tap starts one login, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onLogin();
            }
        });
        // The register, reset and two platform buttons are bound only to handlers and have no
        // field, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btnRegister, "method 'onRegister'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onRegister();
            }
        });
        view = finder.findRequiredView(source, R.id.btnReset, "method 'onReset'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onReset();
            }
        });
        view = finder.findRequiredView(source, R.id.sina, "method 'onSinaLogin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onSinaLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.wechat, "method 'onWechatLogin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onWechatLogin();
            }
        });
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.edtPhone = null;
        target.edtPassword = null;
        target.btnSubmit = null;
    }
}
