/*
 * Binds the main screen's views into MainActivity's fields and wires their clicks to its handler
 * methods. inject looks up each view by its resource id in the source, casts it to the field's
 * type and stores it; for clickable views it also attaches a listener that calls the matching
 * method on the target. reset nulls the same fields afterwards, but it leaves the click listeners
 * on the views.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * The type parameter lets the same binder serve MainActivity and any subclass of it, since every
 * field and method it touches is declared there.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached to whatever view the
        // line just before it stored here.
        View view;
        // ButterKnife's findRequiredView throws when the id is missing from the source, and the
        // quoted description goes into that error message. A layout without any one of these ids
        // therefore fails the whole bind instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The split field is declared as a plain View, so a direct cast is enough and castView is
        // not needed.
        target.split = (View) finder.findRequiredView(source, R.id.split, "field 'split'");
        view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'search_Click'");
        target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
        // DebouncingOnClickListener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap opens the search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search_Click();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_switch, "field 'segmentedGroup'");
        target.segmentedGroup = finder.castView(view, R.id.layout_switch, "field 'segmentedGroup'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.main_content, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.txtCity, "field 'txtCity' and method 'onCityChose'");
        target.txtCity = finder.castView(view, R.id.txtCity, "field 'txtCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityChose();
            }
        });
        view = finder.findRequiredView(source, R.id.imgLabel, "field 'imgLabel'");
        target.imgLabel = finder.castView(view, R.id.imgLabel, "field 'imgLabel'");
        view = finder.findRequiredView(source, R.id.txtLabel, "field 'txtLabel'");
        target.txtLabel = finder.castView(view, R.id.txtLabel, "field 'txtLabel'");
        view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
        target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");
        view = finder.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode' and method 'getQrcode'");
        target.imgQrcode = finder.castView(view, R.id.img_qrcode, "field 'imgQrcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getQrcode();
            }
        });
        // The coupon button and its badge get separate listeners, but both end in the same coupon
        // screen, because onCouponMark just calls onCoupon.
        view = finder.findRequiredView(source, R.id.btnCoupon, "field 'btnCoupon' and method 'onCoupon'");
        target.btnCoupon = finder.castView(view, R.id.btnCoupon, "field 'btnCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoupon();
            }
        });
        view = finder.findRequiredView(source, R.id.couponMark, "field 'couponMark' and method 'onCouponMark'");
        target.couponMark = finder.castView(view, R.id.couponMark, "field 'couponMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponMark();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'getSubscribe'");
        target.btnSubscribe = finder.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSubscribe();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'getHomeFragment'");
        target.btnRecommend = finder.castView(view, R.id.btn_recommend, "field 'btnRecommend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getHomeFragment();
            }
        });
        target.animationView = (View) finder.findRequiredView(source, R.id.animation, "field 'animationView'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        // The four tab items have no fields on the target, so they are only looked up to attach
        // listeners, and reset does not touch them.
        view = finder.findRequiredView(source, R.id.tabItem1, "method 'onItem1_Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem1_Click();
            }
        });
        view = finder.findRequiredView(source, R.id.tabItem2, "method 'onItem2_Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem2_Click();
            }
        });
        view = finder.findRequiredView(source, R.id.tabItem3, "method 'onItem3_Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem3_Click();
            }
        });
        view = finder.findRequiredView(source, R.id.tabItem4, "method 'onItem4_Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem4_Click();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the sixteen injected fields are cleared here; the activity's own state and the
        // listeners on the views stay as they are.
        target.toolbar = null;
        target.split = null;
        target.searchBar = null;
        target.segmentedGroup = null;
        target.viewPager = null;
        target.txtCity = null;
        target.imgLabel = null;
        target.txtLabel = null;
        target.txtStore = null;
        target.imgQrcode = null;
        target.btnCoupon = null;
        target.couponMark = null;
        target.btnSubscribe = null;
        target.btnRecommend = null;
        target.animationView = null;
        target.tab = null;
    }
}
