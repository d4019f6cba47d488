/*
 * Supplies ListHostActivity with a title and a SearchMoreArticleFragment built from three intent
 * extras.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.SearchMoreArticleFragment;

/**
 * All articles that match a search keyword (extras keyWord, latitude, longitude).
 */
public class SearchMoreArticileActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "相关攻略";
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // A missing latitude or longitude extra reaches the fragment as 0. A missing keyWord
        // reaches it as null.
        return SearchMoreArticleFragment.newInstance(intent.getStringExtra("keyWord"),
                intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
    }
}
