/*
 * Opens the shared record list in its "incomeRecord" mode, passing on all of the intent's extras,
 * under the title 充值收入.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Top-ups into the account: amount and time.
 */
public class IncomeRecordActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "充值收入";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("incomeRecord", getIntent().getExtras());
    }
}
