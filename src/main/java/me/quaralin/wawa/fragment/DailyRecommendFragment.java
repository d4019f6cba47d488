/*
 * Shows a daily recommendation screen: a video carousel on top and a paged list of topics with
 * sticky headers below it, loaded through RestClient for the current location and city. After the
 * view is created, loadVideo runs first. Its result reaches TopicHandler as message 4 (videos to
 * show) or message 5 (no carousel), and in both cases the handler then calls load for the first
 * topic page. load posts messages 0 to 3 to the same handler, which updates the spinner, the empty
 * view and the adapter. The fields page, previousTotal and loading are shared by the scroll
 * listener, the swipe refresh, reload and the load subscriber, and each reset path sets all three
 * together.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.squareup.otto.Subscribe;
import com.victor.loading.rotate.RotateLoading;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.TopicAdapter;
import me.quaralin.wawa.adapter.viewPager.VideoTipsAdapter;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CityChangedEvent;
import me.quaralin.wawa.bus.event.LocationEvent;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.service.domain.Video;
import me.quaralin.wawa.service.domain.envelope.NewTopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.VideoEnvelope;
import me.quaralin.wawa.view.DepthPageTransformer;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DailyRecommendFragment extends BaseFragment {


    /**
     * Set once in onAttach. Afterwards only the bus events replace geoPoint and cityCode.
     */
    private RestClient restClient;
    private GeoPoint geoPoint;
    private String cityCode;

    @InjectView(R.id.video)
    RelativeLayout video;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.viewGroup)
    LinearLayout viewGroup;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.rotateloading)
    RotateLoading rotateloading;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.empty)
    LinearLayout empty;

    //分页器
    private int page = 0;

    private TopicAdapter adapter;
    private StickyHeaderDecoration decor;

    /**
     * Snapshot from the latest onScrolled call: the children on screen, the items in the adapter,
     * and the position of the first visible item.
     */
    int totalItemCount,visibleItemCount,firstVisibleItem;
    /**
     * Item count seen when the last pending load was cleared. It is reset to 0 together with page,
     * so growth after a reset is detected again.
     */
    private int previousTotal = 0;
    /**
     * True while a page request is pending. It starts true, so scrolling before the first page
     * arrives requests nothing extra.
     */
    private boolean loading = true;
    /**
     * Number of items from the end at which the next page is requested; see the worked example in
     * onScrolled.
     */
    private int visibleThreshold = 5;

    /**
     * Holds the fragment only weakly. Every network result is routed through it, so UI changes
     * happen in handleMessage.
     */
    private TopicHandler handler = new TopicHandler(this);
    /**
     * Kept so that onDestroyView can unsubscribe. load and loadVideo overwrite these fields on
     * each call.
     */
    private Subscription videoSubscription;
    private Subscription subscription;

    /**
     * Static, so every instance of this fragment shares it. Bus events set it and reload consumes
     * it, so only the first reload call after an event restarts loading.
     */
    private static boolean reload = false;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static DailyRecommendFragment newInstance () {
        DailyRecommendFragment fragment = new DailyRecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // load dereferences geoPoint, so the component must supply a non-null point by the time
        // the first page is requested.
        geoPoint = this.getAndroidComponent().getGeoPoint();
        cityCode = this.getAndroidComponent().getCityCode();
        restClient = this.getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before register and initView, because bus handlers and initView both
        // use the injected views.
        ButterKnife.inject(this, view);
        GlobalBus.register(this);
        initView();
        // Starts the loading chain: videos first, then TopicHandler calls load for topic page 0.
        loadVideo();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before reset stops callbacks for a view that no longer exists. The handler
        // also drops messages once reset has nulled video.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (videoSubscription != null) {
            videoSubscription.unsubscribe();
            videoSubscription = null;
        }
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible is false until the view is attached and shown, so reload, which uses
        // recyclerView, runs only then. Even so it does nothing unless the static reload flag is
        // set.
        if (isVisibleToUser && isVisible()) {
            reload();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {

        // The spinner runs until message 0 or 1 hides it.
        rotateloading.start();

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL,false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TopicAdapter(getActivity());
        // The decoration takes its header information from the adapter, which is why reload
        // replaces it after cleaning the adapter.
        decor = new StickyHeaderDecoration(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decor);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets paging the same way reload does, but refetches only topics. The
                    // carousel is left as it is.
                    page = 0;
                    previousTotal = 0;
                    loading = true;
                    adapter.clean();
                    adapter.notifyDataSetChanged();
                    load();
                }
            });

        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();

                // While a load is pending, the flag clears only once the item count grows past the
                // count seen at the last load. A 200 page that adds no items leaves it set; a failed
                // or non-200 load clears it.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Requests more once the last item is within visibleThreshold of the screen.
                // Example: with 20 items, 6 children on screen and the first visible at 9, 20−6=14
                // ≤ 9+5=14, so load is called.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    load();

                    // Set right after starting the request so further scroll events do not ask for
                    // the same page again.
                    loading = true;
                }
            }

        });
    }

    private void load() {
        // Asks for 5 topics starting at offset page*5, so page 2 requests items 10 to 14. page
        // advances only on a 200 result, so the next request after a failure asks for the same
        // offset again.
        subscription = restClient.findNewTopic(geoPoint.latitude, geoPoint.longitude, cityCode,page*5,5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewTopicEnvelope>() {
                    @Override
                    public void onCompleted() {
                        // Message 0 stops both loading indicators and shows the empty view if the
                        // adapter has no items.
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing the flag on error lets the next scroll retry the request.
                        loading = false;
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(NewTopicEnvelope envelope) {
                        // Hides the empty view for any response, including non-200 ones.
                        handler.sendEmptyMessage(2);
                        if (envelope.getMeta().getStatusCode() == 200) {
                            page = page + 1;
                            // The adapter receives the envelope's three lists here, and message 3
                            // then notifies the adapter from the handler.
                            adapter.setHeaderIdList(envelope.getHeaderId());
                            adapter.setHeaderList(envelope.getHeaderList());
                            adapter.setContentList(envelope.getContentList());
                            handler.sendEmptyMessage(3);
                            // The scroll listener clears it only when the item count grows.
                            loading = true;
                        } else {
                            loading = false;
                        }
                    }
                });
    }

    /**
     * Fetches the carousel videos for cityCode. Every outcome, including an error, ends in message
     * 4 or 5, and both call load, so topics are requested whatever happens to the videos.
     */
    private void loadVideo() {
        videoSubscription = restClient.getVideoInfo(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoEnvelope>() {
                    @Override
                    public void call(VideoEnvelope envelope) {
                        // A non-200 status hides the carousel and starts the topic load through
                        // message 5.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            if (envelope.getContent() != null
                                    && envelope.getContent().size() > 0) {
                                Message message = new Message();
                                message.what = 4;
                                Bundle bundle = new Bundle();
                                // The list travels in a Bundle, so the list that getContent
                                // returns must be Serializable for this cast.
                                bundle.putSerializable("videos", (Serializable) envelope.getContent());
                                message.setData(bundle);
                                handler.sendMessage(message);
                            } else {
                                // Null or empty content is handled like a failure: the carousel is
                                // hidden and topics still load.
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("ERROR", "call: " + throwable.getLocalizedMessage() ,throwable);
                        handler.sendEmptyMessage(5);
                    }
                });
    }

    @Subscribe
    public void onCityChanged(CityChangedEvent event) {
        // The new city is stored before reload runs, so the restarted requests use it.
        reload = true;
        cityCode = event.getCityCode();
        reload();
    }

    @Subscribe
    public void onLocation(LocationEvent event) {
        reload = true;
        // The new point is read from the component rather than from the event.
        geoPoint = this.getAndroidComponent().getGeoPoint();
        reload();
    }

    /**
     * Runs only when a bus event has set the static flag. It clears the paging state and the list,
     * swaps in a fresh header decoration for the emptied adapter, and restarts from loadVideo,
     * which leads to load for page 0.
     */
    private void reload() {
        if (reload) {
            reload = false;
            loading = true;
            page = 0;
            previousTotal = 0;
            // The old decoration is dropped and a new one is built only after clean, so headers
            // are worked out from the empty adapter.
            recyclerView.removeItemDecoration(decor);
            decor = null;
            adapter.clean();
            adapter.notifyDataSetChanged();
            decor = new StickyHeaderDecoration(adapter);
            recyclerView.addItemDecoration(decor);
            loadVideo();
        }
    }

    /**
     * Adds one 10×10 dot per video to viewGroup, the first black and the rest gray, then gives the
     * pager a VideoTipsAdapter. The page listener blackens only the dot at the selected index. For
     * example, with 3 videos and page 1 selected, the dots become gray, black, gray. Message 4
     * clears viewGroup before calling this, so dots do not pile up across reloads.
     */
    private void initTips(List<Video> videos) {

        int size = videos.size();

        final ImageView[] tips = new ImageView[size];

        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;

            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.point_black);
            } else {
                tips[i].setBackgroundResource(R.drawable.point_gray);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;

            viewGroup.addView(imageView, layoutParams);
        }

        VideoTipsAdapter adapter = new VideoTipsAdapter(getActivity(), videos);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int index = 0; index < tips.length; index++) {
                    if (index == i) {
                        tips[index].setBackgroundResource(R.drawable.point_black);
                    }
                    else {
                        tips[index].setBackgroundResource(R.drawable.point_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Static and holding a weak reference, so queued messages do not keep the fragment reachable.
     * Codes 0 to 5 come from load and loadVideo, and codes 4 and 5 call load in turn.
     */
    static class TopicHandler extends Handler {

        private WeakReference<Fragment> fragmentWeakReference;

        public TopicHandler(Fragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RecyclerView.Adapter adapter;
            // A cleared reference or views reset by onDestroyView drop the message; the cast
            // assumes a DailyRecommendFragment.
            DailyRecommendFragment fragment = ((DailyRecommendFragment) fragmentWeakReference.get());
            if (fragment == null || fragment.video == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                // Topic request completed.
                case 0:
                    if (fragment.swipeRefreshLayout != null) {
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        // The spinner is hidden only inside this check. Both views are bound and
                        // reset together, so they are null at the same time.
                        fragment.rotateloading.setVisibility(View.GONE);
                    }
                    if (fragment.recyclerView != null) {
                        adapter = fragment.recyclerView.getAdapter();
                    }
                    else {
                        adapter = null;
                    }
                    // If the adapter has items, the list stays as it is. No adapter or zero items
                    // shows the empty view instead.
                    if (adapter != null && adapter.getItemCount() != 0) {
                        //success
                    }
                    else {
                        if (fragment.empty != null) {
                            fragment.empty.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Topic request failed: stop the indicators and show the empty view.
                case 1:
                    if (fragment.swipeRefreshLayout != null) {
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        fragment.rotateloading.setVisibility(View.GONE);
                    }
                    if (fragment.empty != null) {
                        fragment.empty.setVisibility(View.VISIBLE);
                    }
                    break;
                // A topic response arrived, whatever its status.
                case 2:
                    if (fragment.empty != null) {
                        fragment.empty.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Redraws the whole list after the adapter received new lists.
                    fragment.adapter.notifyDataSetChanged();
                    break;
                // Videos were found: show the container, replace the old dots with new ones, then
                // load topics.
                case 4:
                    fragment.video.setVisibility(View.VISIBLE);
                    fragment.viewGroup.removeAllViews();
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        fragment.initTips((List<Video>) bundle.getSerializable("videos"));
                    }
                    fragment.load();
                    break;
                // No videos: hide the carousel and load topics straight away.
                case 5:
                    fragment.video.setVisibility(View.GONE);
                    fragment.load();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
