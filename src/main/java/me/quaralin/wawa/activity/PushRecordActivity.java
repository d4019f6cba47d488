/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "pushRecord", handing it
 * the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Income from promotion red packs (invited friends).
 */
public class PushRecordActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "推广红包";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("pushRecord", getIntent().getExtras());
    }
}
