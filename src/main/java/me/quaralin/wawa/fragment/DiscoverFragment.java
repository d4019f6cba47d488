/*
 * Builds the Discover tab: an auto-advancing tag carousel, a wrap layout of business-district
 * chips and a grid of hand-picked items, with pull-to-refresh refetching both lists for the
 * current city. Views are bound and the carousel is set up when the view is created. Data is
 * fetched on first visibility, on a pull or on a city change; each request runs on the IO
 * scheduler and updates views on the main thread. ImageHandler drives the carousel with delayed
 * messages, which the pager's listeners interrupt and restart. Bus registration, both
 * subscriptions and queued messages are all released in onDestroyView.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.BdArticleActivity;
import me.quaralin.wawa.adapter.gridView.HandpickAdapter;
import me.quaralin.wawa.adapter.gridView.TagAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CityChangedEvent;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.domain.TagItemInfo;
import me.quaralin.wawa.service.domain.BusinessDistrict;
import me.quaralin.wawa.service.domain.HandPickItem;
import me.quaralin.wawa.service.domain.envelope.BusinessDistrictEnvelope;
import me.quaralin.wawa.service.domain.envelope.HandPickItemEnvelope;
import me.quaralin.wawa.view.DepthPageTransformer;
import me.quaralin.wawa.view.FixedSpeedScroller;
import me.quaralin.wawa.view.WordWrapView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscoverFragment extends BaseFragment {
    // Message codes for the tag carousel handler
    private static final int MESSAGE_LOOP_START = 1;
    /**
     * ImageHandler has no case for this code, so sending it only cancels the pending auto-advance,
     * and the carousel pauses while the user drags.
     */
    private static final int MESSAGE_DRAGGING = 2;
    private static final int MESSAGE_IDLE = 3;
    private static final int MESSAGE_TOUCH = 4;

    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.bdArea)
    RelativeLayout bdArea;
    @InjectView(R.id.handpickArea)
    RelativeLayout handpickArea;
    @InjectView(R.id.tagContent)
    ViewPager tagContent;
    @InjectView(R.id.wordWrapView)
    WordWrapView wordWrapView;
    @InjectView(R.id.handpickContent)
    GridView handpickContent;

    private RestClient restClient;
    /**
     * Latest non-empty district list from the server. loadBd and loadAllBd read it, and so does
     * the later click on the "..." chip.
     */
    private List<BusinessDistrict> businessDistrictList;
    /**
     * Set by a city change to ask for a refetch; reload() clears it before loading.
     */
    private boolean reload = false;
    /**
     * City used by both requests, taken from the component on attach and replaced by
     * CityChangedEvent.
     */
    private String cityId;
    private boolean login_status = false;
    private Subscription subscription;
    private Subscription handPickSubscription;
    /**
     * Created with the fragment and shared by the pager listeners and initView; onDestroyView
     * clears its queued messages.
     */
    private ImageHandler handler = new ImageHandler(this);
    /**
     * Set by the first load when the tab becomes visible, so each fragment instance loads once.
     */
    private boolean LOADED = false;

    /**
     * The weak reference keeps queued delayed messages from holding the fragment, and once the
     * fragment is collected, messages are ignored. currentItem is the page from which the next
     * auto-advance moves on.
     */
    static class ImageHandler extends Handler {
        WeakReference<Fragment> reference;
        private int currentItem = 0;

        public ImageHandler(Fragment fragment) {
            reference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DiscoverFragment fragment = (DiscoverFragment) reference.get();
            if (fragment == null) {
                return;
            }
            // Every message first drops pending loop steps, so a drag or page change postpones the
            // auto-advance instead of letting an earlier one fire.
            if (fragment.handler.hasMessages(MESSAGE_LOOP_START)) {
                fragment.handler.removeMessages(MESSAGE_LOOP_START);
            }
            switch (msg.what) {
                case MESSAGE_LOOP_START:
                    // Example: on page 2, currentItem becomes 3 and the pager moves there, and the
                    // next step is queued 5000 ms later, giving one page every 5 seconds while the
                    // carousel is untouched.
                    currentItem++;
                    fragment.tagContent.setCurrentItem(currentItem);
                    fragment.handler.sendEmptyMessageDelayed(MESSAGE_LOOP_START, 5000);
                    break;
                case MESSAGE_IDLE:
                    fragment.handler.sendEmptyMessageDelayed(MESSAGE_LOOP_START, 5000);
                    break;
                case MESSAGE_TOUCH:
                    // arg1 carries the page from onPageSelected, so after a manual swipe to page 0
                    // the next auto-advance goes to page 1 instead of continuing the old count.
                    currentItem = msg.arg1;
                    break;
            }

            super.handleMessage(msg);
        }
    }

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Pulls the shared client, login state and current city before any view exists; the loads
        // below depend on restClient and cityId.
        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();
        cityId = getAndroidComponent().getCityCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView, which configures tagContent and starts the
        // carousel.
        ButterKnife.inject(this, view);
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so bus events arrive only while the
        // views are bound.
        GlobalBus.register(this);
        if (swipe != null) {
            swipe.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            // A pull refetches both sections, but only the district request stops the spinner.
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadBusinessDistrict();
                    loadHandPick();
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before reset keeps late responses from touching fields that reset sets to
        // null. Clearing the handler likewise stops a queued carousel step from using tagContent.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (handPickSubscription != null) {
            handPickSubscription.unsubscribe();
            handPickSubscription = null;
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when the tab becomes visible with its view showing. A pending city-change
        // reload runs first, then LOADED limits the initial fetch to once per instance.
        if (isVisibleToUser && isVisible()) {
            reload();
            if (!LOADED){
                LOADED = true;
                loadBusinessDistrict();
                loadHandPick();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void onCityChanged(CityChangedEvent event) {
        // reload() consumes the flag at once, so both sections refetch for the new city
        // immediately.
        cityId = event.getCityCode();
        reload = true;
        reload();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        // Only mirrors the login state; the flag's starting value comes from the component in
        // onAttach.
        login_status = true;
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;
    }

    private void initView() {
        // Swap in a scroller with a fixed duration for the tag pager's page transitions
        try {
            // Replaces the pager's private scroller by reflection so page changes take 300 ms with
            // acceleration. If the field is missing or inaccessible, the exception is printed and
            // the default scroller stays in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(tagContent.getContext(),
                    new AccelerateInterpolator());
            field.set(tagContent, scroller);
            scroller.setmDuration(300);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Four fixed tag entries back the carousel; nothing here is fetched.
        List<TagItemInfo> tagList = new ArrayList<TagItemInfo>();
        tagList.add(new TagItemInfo("238eb2c2-fcb4-4b6f-bfd7-652490030157", "001"));
        tagList.add(new TagItemInfo("e98fe729-57fd-48e4-a23d-8d133da9bf86", "002"));
        tagList.add(new TagItemInfo("0de77570-2278-4ba8-b1e0-4f5e7ea069fc", "003"));
        tagList.add(new TagItemInfo("094c5c44-cde1-42cb-89ff-0d5fd7fa15e3", "004"));

        TagAdapter adapter = new TagAdapter(getActivity(), tagList);
        tagContent.setPageTransformer(true, new DepthPageTransformer());
        tagContent.setAdapter(adapter);
        tagContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for user swipes and for setCurrentItem calls from the handler alike, which
                // keeps the handler's page counter in step.
                handler.sendMessage(Message.obtain(handler, MESSAGE_TOUCH, position, 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        handler.sendEmptyMessage(MESSAGE_DRAGGING);
                        break;
                    // When a scroll settles, the loop restarts 5000 ms later, ending the pause
                    // that the drag message began.
                    case ViewPager.SCROLL_STATE_IDLE:
                        handler.sendEmptyMessageDelayed(MESSAGE_LOOP_START, 5000);
                        break;
                }
            }
        });
        tagContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipe.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        swipe.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        swipe.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // First auto-advance happens 5 seconds after setup.
        handler.sendEmptyMessageDelayed(MESSAGE_LOOP_START, 5000);
    }

    private void reload() {
        if (reload) {
            reload = false;
            loadBusinessDistrict();
            loadHandPick();
        }
    }

    private void loadBusinessDistrict() {
        // Hides the section and clears the old chips before the request, so a refresh never stacks
        // chips and the area stays hidden if the request fails.
        bdArea.setVisibility(View.GONE);
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
        if(wordWrapView!=null){
            wordWrapView.removeAllViews();
        }

        // The field holds only the latest subscription, which onDestroyView unsubscribes.
        subscription = restClient.getBusinessDistrict(cityId, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessDistrictEnvelope>() {
                    @Override
                    public void call(BusinessDistrictEnvelope envelope) {
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        // Non-200 meta is forwarded to ErrorHandler, while a null or empty list
                        // just hides the section.
                        if (envelope.getMeta().getStatusCode() != 200) {
                            ErrorHandler.postMeta(envelope.getMeta());
                            bdArea.setVisibility(View.GONE);
                        } else {
                            if (envelope.getContent() == null || envelope.getContent().isEmpty()) {
                                bdArea.setVisibility(View.GONE);
                            } else {
                                businessDistrictList = envelope.getContent();
                                // Long lists are shortened. With 14 districts, loadBd shows the
                                // first 9 plus a "..." chip; with 10 or fewer, every district is
                                // shown.
                                if (businessDistrictList.size() > 10) {
                                    loadBd();
                                } else {
                                    loadAllBd();
                                }
                                bdArea.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        ErrorHandler.postException(throwable);
                        bdArea.setVisibility(View.GONE);
                    }
                });
    }

    private void loadBd() {
        // subList(0, 9) covers indices 0 to 8, giving nine chips, and needs more than nine items,
        // which the size > 10 check ensures.
        List<BusinessDistrict> list = businessDistrictList.subList(0, 9);
        for (final BusinessDistrict item : list) {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(item.getName());
            textView.setBackgroundResource(R.drawable.button_business_district_bg);
            // Each tap logs an analytics event and opens BdArticleActivity with the district's id
            // as "dbId" and its name as "tag".
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(getActivity(), "discover_businessCircle_cell");
                    Intent intent = new Intent(getActivity(), BdArticleActivity.class);
                    intent.putExtra("dbId", item.getId());
                    intent.putExtra("tag", item.getName());
                    getActivity().startActivity(intent);
                }
            });
            wordWrapView.addView(textView);
        }
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText("...");
        textView.setBackgroundResource(R.drawable.button_business_district_bg);
        // Expands in place: it clears the short list and adds a chip for every stored district,
        // without a new request.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wordWrapView.removeAllViews();
                loadAllBd();
            }
        });
        wordWrapView.addView(textView);
    }

    private void loadAllBd() {
        for (final BusinessDistrict item : businessDistrictList) {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(item.getName());
            textView.setBackgroundResource(R.drawable.button_business_district_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(getActivity(), "discover_businessCircle_cell");
                    Intent intent = new Intent(getActivity(), BdArticleActivity.class);
                    intent.putExtra("dbId", item.getId());
                    intent.putExtra("tag", item.getName());
                    getActivity().startActivity(intent);
                }
            });
            wordWrapView.addView(textView);
        }
    }

    /**
     * Tracked in handPickSubscription, so it is unsubscribed when the view is destroyed.
     */
    private void loadHandPick() {
        // The area stays hidden until a 200 response with at least one item arrives. Non-200 meta
        // leaves it hidden without reporting, and errors go to ErrorHandler.
        handpickArea.setVisibility(View.GONE);
        handPickSubscription = restClient.getHandPick(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandPickItemEnvelope>() {
                    @Override
                    public void call(HandPickItemEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            List<HandPickItem> handPickItemList = envelope.getContent();
                            if (handPickItemList != null && handPickItemList.size() > 0) {
                                handpickArea.setVisibility(View.VISIBLE);
                                HandpickAdapter adapter = new HandpickAdapter(getActivity(), handPickItemList);
                                handpickContent.setAdapter(adapter);
                            } else {
                                handpickArea.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
