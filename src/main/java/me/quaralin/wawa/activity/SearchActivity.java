/*
 * Sets up the search layout and puts the first SearchFragment into its search_content container.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;

import me.quaralin.wawa.R;
import me.quaralin.wawa.fragment.SearchFragment;

/**
 * Search: SearchFragment first, which swaps itself for the results in the same container.
 */
public class SearchActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Only on first creation. After a restore the fragment manager puts back whatever fragment
        // was showing, and adding here would stack a second SearchFragment on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.search_content, SearchFragment.newInstance()).commit();
        }
    }
}
