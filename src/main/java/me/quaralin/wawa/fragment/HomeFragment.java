/*
 * Builds a two-page pager of child fragments once the view exists: the daily recommendations
 * first, then the subscriptions. HomeEvent posts on the global bus then turn the pager. Bus
 * registration and view injection both happen in onViewCreated and are undone in onDestroyView, so
 * events reach the fragment only while its pager exists.
 */
package me.quaralin.wawa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.adapter.viewPager.TabViewPagerAdapter;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.HomeEvent;
import me.quaralin.wawa.view.NoSolidViewPager;

/**
 * Home tab: the daily recommendations and the subscriptions, one page each, turned by the
 * toolbar's switch through HomeEvent (1 recommend, 2 subscribe).
 */
public class HomeFragment extends BaseFragment {

    @InjectView(R.id.home_content)
    NoSolidViewPager viewPager;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Registered after inject, so no HomeEvent can be handled before viewPager is bound.
        GlobalBus.register(this);

        List<Fragment> list = new ArrayList<>();
        list.add(DailyRecommendFragment.newInstance());
        list.add(SubscribeFragment.newInstance());
        // Uses the child fragment manager, so the page fragments belong to this fragment and
        // follow its lifecycle.
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), list));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.unregister(this);
        // Unregistered before the pager field is reset to null, so a later HomeEvent never reaches
        // a null viewPager.
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        // Status is 1-based while pages are 0-based: status 1 selects the recommendations page (0)
        // and status 2 the subscriptions page (1).
        viewPager.setCurrentItem(event.getStatus() - 1);
    }
}
