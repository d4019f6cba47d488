/*
 * Supplies ListHostActivity with a title and a RecordListFragment of kind "shopArticle", handing
 * it the extras of the launching intent.
 */
package me.quaralin.wawa.activity;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * Articles about a shop (extra shopId); a tap opens the article.
 */
public class ShopArticleActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return "相关攻略";
    }

    @Override
    protected Fragment createFragment() {
        return RecordListFragment.newInstance("shopArticle", getIntent().getExtras());
    }
}
