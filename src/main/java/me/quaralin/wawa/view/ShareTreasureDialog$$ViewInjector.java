/*
 * Wires the share dialog's five clickable views to its handler methods. Cancel, Sina, WeChat,
 * WeChat Moments and the content view each call the matching method on the target. It runs when
 * ButterKnife.inject is called on the dialog, and every lookup is required, so an absent id makes
 * inject fail with an error naming the method.
 */
package me.quaralin.wawa.view;

import android.view.View;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class ShareTreasureDialog$$ViewInjector<T extends ShareTreasureDialog> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
        // A debouncing listener ignores a click that comes right after another, so a double tap
        // starts only one share.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onCancel();
            }
        });
        view = finder.findRequiredView(source, R.id.btnSina, "method 'onSina'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSina();
            }
        });
        view = finder.findRequiredView(source, R.id.btnWechat, "method 'onWechat'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onWechat();
            }
        });
        view = finder.findRequiredView(source, R.id.btnFriend, "method 'onFriend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onFriend();
            }
        });
        // Taps on the content view go to onOutsideClick, which does nothing but dismiss.
        view = finder.findRequiredView(source, R.id.content, "method 'onOutsideClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onOutsideClick();
            }
        });
    }

    /**
     * There is nothing to clear, because this injector binds listeners only and no fields.
     */
    @Override public void reset(T target) {
    }
}
