/*
 * Binds the views of a ConsumptionDetailActivity's layout into its fields, and clears them again.
 * inject looks up each view by resource id in the source through the Finder, casts it to the
 * field's type and assigns it. reset nulls the same nine fields. ButterKnife.inject and
 * ButterKnife.reset in the activity drive these two calls, inject after the layout is set and
 * reset on destroy.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class ConsumptionDetailActivity$$ViewInjector<T extends ConsumptionDetailActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, with an error that names
        // the description string. So a layout missing one of these views fails here rather than
        // leaving a null field to break later.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the found View to the type of the target field, Toolbar here and
        // TextView for the others, using the id and description only for its error message.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txtNu, "field 'txtNu'");
        target.txtNu = finder.castView(view, R.id.txtNu, "field 'txtNu'");
        view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.txt_original, "field 'txtOriginal'");
        target.txtOriginal = finder.castView(view, R.id.txt_original, "field 'txtOriginal'");
        view = finder.findRequiredView(source, R.id.txt_preferential, "field 'txt_preferential'");
        target.txt_preferential = finder.castView(view, R.id.txt_preferential, "field 'txt_preferential'");
        view = finder.findRequiredView(source, R.id.txt_divide, "field 'txt_divide'");
        target.txt_divide = finder.castView(view, R.id.txt_divide, "field 'txt_divide'");
        view = finder.findRequiredView(source, R.id.txt_balance, "field 'txt_balance'");
        target.txt_balance = finder.castView(view, R.id.txt_balance, "field 'txt_balance'");
        // The description says 'txtplatform' to match the field name, while the resource id is
        // txt_platform; the string only appears in error messages.
        view = finder.findRequiredView(source, R.id.txt_platform, "field 'txtplatform'");
        target.txtplatform = finder.castView(view, R.id.txt_platform, "field 'txtplatform'");
    }

    /**
     * Nulls every field set by inject, so the activity stops referring to its views after reset.
     */
    public void reset(T target) {
        target.toolbar = null;
        target.txtName = null;
        target.txtNu = null;
        target.txtTime = null;
        target.txtOriginal = null;
        target.txt_preferential = null;
        target.txt_divide = null;
        target.txt_balance = null;
        target.txtplatform = null;
    }
}
