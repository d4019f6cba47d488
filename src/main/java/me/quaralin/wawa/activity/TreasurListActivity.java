/*
 * Supplies ListHostActivity with a title and a TreasureListFragment for the article and treasure
 * ids taken from the intent extras.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.TreasureListFragment;

/**
 * Winners of an article's treasure box (extras articleId, treasureId).
 */
public class TreasurListActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "红包排行";
    }

    @Override
    protected Fragment createFragment() {
        return TreasureListFragment.newInstance(getIntent().getStringExtra("articleId"),
                getIntent().getStringExtra("treasureId"));
    }
}
