/*
 * Supplies ListHostActivity with a title and a SearchMoreTopicFragment for the keyword taken from
 * the intent's "keyWord" extra.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.SearchMoreTopicFragment;

/**
 * All topics that match a search keyword (extra keyWord).
 */
public class SearchMoreTopicActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "相关专题";
    }

    @Override
    protected Fragment createFragment() {
        return SearchMoreTopicFragment.newInstance(getIntent().getStringExtra("keyWord"));
    }
}
