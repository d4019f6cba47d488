/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "withdrawal", handing it
 * the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * The user's withdrawals: time, amount and status.
 */
public class WithdrawalRecordActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "提现记录";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("withdrawal", getIntent().getExtras());
    }
}
