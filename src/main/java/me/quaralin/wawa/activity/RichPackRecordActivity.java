/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "richPackRecord",
 * handing it the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Income from grabbed tyrant red packs: sender, amount and time.
 */
public class RichPackRecordActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "土豪红包";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("richPackRecord", getIntent().getExtras());
    }
}
