/*
 * Supplies ListHostActivity with the time-limited sales title and a new TimeLimitSalesFragment.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.TimeLimitSalesFragment;

/**
 * The time-limited sales (限时优惠) list of merchants.
 */
public class TimeLimitSalesActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "限时优惠";
    }

    @Override
    protected Fragment createFragment() {
        return TimeLimitSalesFragment.newInstance();
    }
}
