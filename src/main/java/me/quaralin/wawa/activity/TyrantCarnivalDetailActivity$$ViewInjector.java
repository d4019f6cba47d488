/*
 * Binds the detail screen's views and click handlers onto a TyrantCarnivalDetailActivity, and
 * later clears the bound view fields. inject looks up each view id in source through the finder
 * and casts it into the matching field. For btnSend, btnRichList and btnWarn it also installs a
 * debouncing click listener that calls onSend, onList or onWarn on the target. reset is meant to
 * follow inject once the views are no longer wanted; it nulls only the fields and leaves the
 * listeners attached to the views.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class TyrantCarnivalDetailActivity$$ViewInjector<T extends TyrantCarnivalDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the given description in its message, when the id is absent
        // from source, so every id looked up here must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
        target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
        view = finder.findRequiredView(source, R.id.txtBalance, "field 'txtBalance'");
        target.txtBalance = finder.castView(view, R.id.txtBalance, "field 'txtBalance'");
        view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSend'");
        target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
        // The debouncing listener drops taps that arrive before the main thread has re-armed it
        // after the previous click, so a quick double tap runs onSend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSend();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.balance, "field 'balanceContent'");
        target.balanceContent = finder.castView(view, R.id.balance, "field 'balanceContent'");
        view = finder.findRequiredView(source, R.id.time, "field 'timeContent'");
        target.timeContent = finder.castView(view, R.id.time, "field 'timeContent'");
        view = finder.findRequiredView(source, R.id.warn, "field 'warnContent'");
        target.warnContent = finder.castView(view, R.id.warn, "field 'warnContent'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        // btnRichList and btnWarn get a click binding but no field, so reset has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.btnRichList, "method 'onList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onList();
            }
        });
        view = finder.findRequiredView(source, R.id.btnWarn, "method 'onWarn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onWarn();
            }
        });
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.txtAmount = null;
        target.txtBalance = null;
        target.txtTime = null;
        target.btnSubmit = null;
        target.btnSend = null;
        target.title = null;
        target.balanceContent = null;
        target.timeContent = null;
        target.warnContent = null;
        target.list = null;
    }
}
