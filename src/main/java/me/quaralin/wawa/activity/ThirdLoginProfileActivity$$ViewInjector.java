/*
 * Binds ThirdLoginProfileActivity's five view fields and its two click handlers when
 * ButterKnife.inject runs, and clears those fields again when ButterKnife.reset runs.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class ThirdLoginProfileActivity$$ViewInjector<T extends ThirdLoginProfileActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the description text when the id is not found in the inflated
        // layout. Each of these ids must therefore be in activity_thirdlogin_profile.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");

        view = finder.findRequiredView(source, R.id.edtUserName, "field 'edtUserName'");
        target.edtUserName = finder.castView(view, R.id.edtUserName, "field 'edtUserName'");

        // This view is both stored in a field and wired to onGender. The description names both,
        // so a missing view points to the binding that needed it.
        view = finder.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'onGender'");
        target.txtGender = finder.castView(view, R.id.txtGender, "field 'txtGender'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap opens one gender dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGender();
            }
        });

        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onNext'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // Same debouncing here, so a double tap calls onNext once and does not open the phone step
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulls every bound field so the activity keeps no view references after reset. The click
        // listeners stay attached to the views.
        target.toolbar = null;
        target.imageAvatar = null;
        target.edtUserName = null;
        target.txtGender = null;
        target.btnSubmit = null;
    }
}
