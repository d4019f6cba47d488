/*
 * Binds the views of a DetailTimeLimitSalesActivity to its fields and wires its click handlers
 * through ButterKnife's Injector contract. inject looks up each view by resource id in the given
 * source through the Finder, casts it to the field's declared type and stores it on the target.
 * For txtAddress, btnDoc, btnPhone, btnSpread and btnPay it also installs a debounced click
 * listener that calls the matching activity method. reset nulls the stored view fields again, so
 * the target stops referencing them after teardown.
 */
package me.quaralin.wawa.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * The type parameter T lets one injector serve the activity or any subclass of it, since it only
 * touches fields and methods declared on DetailTimeLimitSalesActivity.
 */
public class DetailTimeLimitSalesActivity$$ViewInjector<T extends me.quaralin.wawa.activity.DetailTimeLimitSalesActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: findRequiredView throws with the quoted description when the id is
     * absent from source, and castView throws the same way when the view's class does not match
     * the field, so a layout lacking any of these ids stops injection at that step. The single
     * local view is reused for each binding, so each listener must be attached right after its own
     * lookup, while view still refers to that widget.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appbar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
        target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
        view = finder.findRequiredView(source, R.id.action, "field 'actionGroup'");
        target.actionGroup = finder.castView(view, R.id.action, "field 'actionGroup'");
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        // The layout id txtType is stored in the field txtRecommend, and the description names the
        // field, so a failure here reports txtRecommend rather than the id.
        view = finder.findRequiredView(source, R.id.txtType, "field 'txtRecommend'");
        target.txtRecommend = finder.castView(view, R.id.txtType, "field 'txtRecommend'");
        view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress' and method 'onLocation'");
        target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself through a
        // posted runnable, so a quick double tap runs onLocation once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onLocation();
                    }
                });
        view = finder.findRequiredView(source, R.id.txtDes, "field 'txtDes'");
        target.txtDes = finder.castView(view, R.id.txtDes, "field 'txtDes'");
        view = finder.findRequiredView(source, R.id.txtPromotionText, "field 'txtPromotionText'");
        target.txtPromotionText = finder.castView(view, R.id.txtPromotionText, "field 'txtPromotionText'");
        view = finder.findRequiredView(source, R.id.btnDoc, "field 'btnDoc' and method 'onDoc'");
        target.btnDoc = finder.castView(view, R.id.btnDoc, "field 'btnDoc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onDoc();
                    }
                });
        view = finder.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onPhone'");
        target.btnPhone = finder.castView(view, R.id.btnPhone, "field 'btnPhone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onPhone();
                    }
                });
        view = finder.findRequiredView(source, R.id.merchant, "field 'merchant'");
        target.merchant = finder.castView(view, R.id.merchant, "field 'merchant'");
        view = finder.findRequiredView(source, R.id.merchantList, "field 'merchantList'");
        target.merchantList = finder.castView(view, R.id.merchantList, "field 'merchantList'");
        view = finder.findRequiredView(source, R.id.btnSpread, "field 'btnSpread' and method 'onSpread'");
        target.btnSpread = finder.castView(view, R.id.btnSpread, "field 'btnSpread'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onSpread();
                    }
                });
        view = finder.findRequiredView(source, R.id.couponSpace, "field 'couponSpace'");
        target.couponSpace = finder.castView(view, R.id.couponSpace, "field 'couponSpace'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
        target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
        view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
        target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
        view = finder.findRequiredView(source, R.id.txtCost, "field 'txtCost'");
        target.txtCost = finder.castView(view, R.id.txtCost, "field 'txtCost'");
        view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txtExpiryDate, "field 'txtExpiryDate'");
        target.txtExpiryDate = finder.castView(view, R.id.txtExpiryDate, "field 'txtExpiryDate'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        // btnPay has no field on the activity, only the onPay handler, so nothing is stored for it
        // here and reset has no entry for it.
        view = finder.findRequiredView(source, R.id.btnPay, "method 'onPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onPay();
                    }
                });
    }

    /**
     * Only the 22 view fields are nulled. Click listeners set in inject stay on the views, and
     * non-view state such as phones or the subscriptions is left alone. Code that reads any view
     * field after this runs sees null.
     */
    @Override public void reset(T target) {
        target.appBar = null;
        target.toolbar = null;
        target.viewPager = null;
        target.viewGroup = null;
        target.actionGroup = null;
        target.txtName = null;
        target.txtRecommend = null;
        target.txtAddress = null;
        target.txtDes = null;
        target.txtPromotionText = null;
        target.btnDoc = null;
        target.btnPhone = null;
        target.merchant = null;
        target.merchantList = null;
        target.btnSpread = null;
        target.couponSpace = null;
        target.coupon = null;
        target.txtAmount = null;
        target.txtCost = null;
        target.txtPrice = null;
        target.txtExpiryDate = null;
        target.image = null;
    }
}
