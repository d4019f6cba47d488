/*
 * Pairs a two-page ViewPager, one record list per tab, with a RadioGroup: turning the page checks
 * the matching radio button and checking a button turns the page, so both always show the same
 * tab.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.adapter.viewPager.TabViewPagerAdapter;
import me.quaralin.wawa.fragment.RecordListFragment;

/**
 * My messages in two tabs: replies to my comments and system messages. Extra "loadingNum" is
 * the tab shown first (0 = replies).
 */
public class MessageActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final RadioGroup tab = (RadioGroup) findViewById(R.id.tab);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> list = new ArrayList<>();
        list.add(RecordListFragment.newInstance("message", null));
        list.add(RecordListFragment.newInstance("sysMessage", null));
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), list));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to tabItem1 and any other page to tabItem2; each listener only moves
                // the other widget to the state it already reports, so the echo stops after one
                // round.
                tab.check(position == 0 ? R.id.tabItem1 : R.id.tabItem2);
            }
        });
        tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewPager.setCurrentItem(checkedId == R.id.tabItem1 ? 0 : 1);
            }
        });
        // ViewPager clamps an out-of-range page, so loadingNum 5 shows page 1, and tab.check maps
        // any non-zero value to tabItem2 as well.
        int page = getIntent().getIntExtra("loadingNum", 0);
        viewPager.setCurrentItem(page);
        // Checked explicitly because setCurrentItem(0) on a pager already at 0 selects no page and
        // would leave no tab checked.
        tab.check(page == 0 ? R.id.tabItem1 : R.id.tabItem2);
    }
}
