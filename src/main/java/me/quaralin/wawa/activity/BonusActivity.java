/*
 * Opens the shared record list in its "bonus" mode, handing on the intent's extras, under the
 * title 消费返现.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Cash back on consumption: shop, order, amount, charges and time.
 */
public class BonusActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "消费返现";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("bonus", getIntent().getExtras());
    }
}
