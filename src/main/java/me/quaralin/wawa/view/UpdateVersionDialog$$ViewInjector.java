/*
 * Binds the update dialog's content text view to its txtContent field and hooks the dismiss and
 * update buttons to their methods. Each id is required, so an absent view makes inject fail with
 * the field or method name.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class UpdateVersionDialog$$ViewInjector<T extends UpdateVersionDialog> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'txtContent'");
        // castView casts the view to the field's TextView type, so a view of another type under
        // this id makes inject fail.
        target.txtContent = finder.castView(view, R.id.content, "field 'txtContent'");
        view = finder.findRequiredView(source, R.id.txt_dismiss, "method 'txtDismiss'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.txtDismiss();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_update, "method 'getDownlaod'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.getDownlaod();
            }
        });
    }

    @Override public void reset(T target) {
        // Clears the field so the dialog no longer holds the view.
        target.txtContent = null;
    }
}
