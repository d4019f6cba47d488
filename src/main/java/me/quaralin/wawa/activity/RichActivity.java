/*
 * Supplies ListHostActivity with the rich-list title and a RecordListFragment of kind "rich",
 * handing it the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * The city's rich list: the top three in a header row, then the rest, each with a like box.
 */
public class RichActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "土豪榜";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("rich", getIntent().getExtras());
    }
}
