/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "richRedPackRecord",
 * handing it the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Red packs the user has sent: amount, time and status.
 */
public class RichRedPackRecordActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "发红包记录";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("richRedPackRecord", getIntent().getExtras());
    }
}
