/*
 * Binds the bind screen's views to a BindActivity instance. inject looks up each required view by
 * id in the source, casts it into the matching field, and puts debounced click listeners on the
 * two switches that call their handlers. reset clears the same five fields when the views are
 * released.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

import me.quaralin.wawa.R;

public class BindActivity$$ViewInjector<T extends BindActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent from source, so the layout must contain all five
     * ids. The quoted field and method text is used only in that failure message.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.imgSina, "field 'imgSina'");
        target.imgSina = (ImageView) finder.castView(view, R.id.imgSina, "field 'imgSina'");
        view = (View) finder.findRequiredView(source, R.id.imgWechat, "field 'imgWechat'");
        target.imgWechat = (ImageView) finder.castView(view, R.id.imgWechat, "field 'imgWechat'");
        view = (View) finder.findRequiredView(source, R.id.btnSina, "field 'btnSina' and method 'onSinaBind'");
        target.btnSina = (SwitchButton) finder.castView(view, R.id.btnSina, "field 'btnSina'");
        // The listener sits on the same view stored in btnSina. DebouncingOnClickListener drops
        // repeat clicks that arrive in quick succession, so one tap runs onSinaBind once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onSinaBind();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnWechat, "field 'btnWechat' and method 'onWechatBind'");
        target.btnWechat = (SwitchButton) finder.castView(view, R.id.btnWechat, "field 'btnWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onWechatBind();
            }
        });
    }

    /**
     * Nulls exactly the fields inject set. The click listeners stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.imgSina = null;
        target.imgWechat = null;
        target.btnSina = null;
        target.btnWechat = null;
    }
}
