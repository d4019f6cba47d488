/*
 * Binds CouponEventDetailActivity's view fields and click handlers to views in the layout it has
 * set. inject looks up each view by id, casts it to the field's type and stores it on the target.
 * For txtAddress, btnPhone and btnPay it also attaches a debouncing click listener that calls
 * onLocation, onPhone or onPay. reset later nulls the stored fields so the activity stops holding
 * the views.
 */
package me.quaralin.wawa.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class CouponEventDetailActivity$$ViewInjector<T extends CouponEventDetailActivity>  implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails with an error naming the quoted field or method if the id
     * is missing from the layout. That means every view listed here must exist before any field is
     * set. target is final because the anonymous listeners below capture it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
        // castView checks and casts the found view to the declared field type, so a layout id
        // pointing at a different widget class fails here rather than later.
        target.appBar = finder.castView(view, R.id.appbar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.txtTopName, "field 'txtTopName'");
        target.txtTopName = finder.castView(view, R.id.txtTopName, "field 'txtTopName'");
        view = finder.findRequiredView(source, R.id.txtPromotionText, "field 'txtPromotionText'");
        target.txtPromotionText = finder.castView(view, R.id.txtPromotionText, "field 'txtPromotionText'");
        view = finder.findRequiredView(source, R.id.txtRawPrice, "field 'txtRawPrice'");
        target.txtRawPrice = finder.castView(view, R.id.txtRawPrice, "field 'txtRawPrice'");
        view = finder.findRequiredView(source, R.id.txtSellingPrice, "field 'txtSellingPrice'");
        target.txtSellingPrice = finder.castView(view, R.id.txtSellingPrice, "field 'txtSellingPrice'");
        view = finder.findRequiredView(source, R.id.txtExpiryDate, "field 'txtExpiryDate'");
        target.txtExpiryDate = finder.castView(view, R.id.txtExpiryDate, "field 'txtExpiryDate'");
        view = finder.findRequiredView(source, R.id.txtShopName, "field 'txtShopName'");
        target.txtShopName = finder.castView(view, R.id.txtShopName, "field 'txtShopName'");
        // The description names both the field and the method because this single lookup serves
        // both the txtAddress field and the onLocation click binding.
        view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress' and method 'onLocation'");
        target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so
        // a double tap opens the map only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.txtRuleDeclaration, "field 'txtRuleDeclaration'");
        target.txtRuleDeclaration = finder.castView(view, R.id.txtRuleDeclaration, "field 'txtRuleDeclaration'");
        view = finder.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onPhone'");
        target.btnPhone = finder.castView(view, R.id.btnPhone, "field 'btnPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPhone();
            }
        });
        view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
        target.contact = finder.castView(view, R.id.contact, "field 'contact'");
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        // btnPay is bound only to its click method and has no field, which is why reset below has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnPay, "method 'onPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPay();
            }
        });
    }

    /**
     * Clears only the fields set in inject. The click listeners stay attached to their views and
     * still hold the target.
     */
    @Override public void reset(T target) {
        target.appBar = null;
        target.toolbar = null;
        target.image = null;
        target.txtTopName = null;
        target.txtPromotionText = null;
        target.txtRawPrice = null;
        target.txtSellingPrice = null;
        target.txtExpiryDate = null;
        target.txtShopName = null;
        target.txtAddress = null;
        target.txtRuleDeclaration = null;
        target.btnPhone = null;
        target.contact = null;
        target.message = null;
    }
}
