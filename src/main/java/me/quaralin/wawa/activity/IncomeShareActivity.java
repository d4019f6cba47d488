/*
 * Opens the shared record list in its "incomeShare" mode, passing on all of the intent's extras,
 * under the title 挖挖奖励.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Rewards from the app for sharing: amount and time.
 */
public class IncomeShareActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "挖挖奖励";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("incomeShare", getIntent().getExtras());
    }
}
