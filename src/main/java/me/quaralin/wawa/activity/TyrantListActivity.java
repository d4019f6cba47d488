/*
 * Supplies ListHostActivity with the rich-man red-pack title and a new TyrantListFragment.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.TyrantListFragment;

/**
 * The rich-man (土豪) red packs of the city, opened from the merchant tab's header row.
 */
public class TyrantListActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "土豪红包";
    }

    @Override
    protected Fragment createFragment() {
        return TyrantListFragment.newInstance();
    }
}
