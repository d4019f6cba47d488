/*
 * Opens the shared record list in its "couponEvent" mode under the title 优惠券; it passes null
 * instead of the intent's extras, so it needs none.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Coupon events of the chosen city; a row opens the event's detail.
 */
public class CouponEventActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "优惠券";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("couponEvent", null);
    }
}
