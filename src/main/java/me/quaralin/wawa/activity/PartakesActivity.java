/*
 * Opens the shared record list in its "partakes" mode under the title 参与人, passing all of the
 * intent's extras through unchanged.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Partakers of a red pack: the launcher's header (extras accountId, money, name, url, prograss), then one row each.
 */
public class PartakesActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "参与人";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("partakes", getIntent().getExtras());
    }
}
