/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "treasureRecord",
 * handing it the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Income from treasure boxes found in articles.
 */
public class TreasureRecordActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "挖挖红包";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("treasureRecord", getIntent().getExtras());
    }
}
