/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "snapUp".
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * The free-prize (免费抢) events of the city, opened from the merchant tab's header row.
 */
public class SnapUpListActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "免费抢";
    }

    @Override
    protected Fragment createFragment() {
        // Passes null instead of the intent extras, so this list never takes parameters from
        // whoever opened it.
        return RecordListFragment.newInstance("snapUp", null);
    }
}
