/*
 * Passes its fragment manager and list straight to ViewPagerFragmentAdapter and adds no behaviour
 * of its own.
 */
package me.quaralin.wawa.adapter.viewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of the main screen's tabs.
 */
public class TabViewPagerAdapter extends ViewPagerFragmentAdapter {
    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
