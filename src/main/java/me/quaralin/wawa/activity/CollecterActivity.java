/*
 * Lists the users who collected an article, read from the "articleId" intent extra, and loads them
 * ten at a time. initView adds a blank UserInfo as the first entry, shows a progress dialog and
 * requests the first page. A scroll listener tracks the last visible position and requests the
 * next page when scrolling stops on the final item. Each page is appended to listCollector and
 * skip advances by ten.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.CollectorListAdapter;
import me.quaralin.wawa.domain.UserInfo;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收藏者列表
 */
public class CollecterActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    private RestClient restClient;
    private ProgressDialog dialog;
    private CollectorListAdapter collectorListAdapter;
    private Subscription subscription;
    /**
     * Index 0 holds the blank header entry added in initView, so the adapter count is the number
     * of collectors plus one.
     */
    private ArrayList<UserInfo> listCollector = new ArrayList<>();
    /**
     * Offset of the next page; it starts at 0 and grows by 10 for each page received, whatever
     * that page's size.
     */
    private int skip = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, refreshed on every scroll and compared with the item count
     * when scrolling stops.
     */
    private int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collecter);
        getAndroidComponent().inject(this);
        restClient = getAndroidComponent().getRestClient();
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Cancels a pending page request so its callbacks do not run after the activity is
        // destroyed.
        unsubscribe();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets no enter animation and the right_out exit animation for the transition that pauses
        // this activity.
        overridePendingTransition(0, R.anim.right_out);
    }

    private void initView() {
        // Drops any earlier request before a new load starts.
        unsubscribe();
        dialog = new ProgressDialog(this);
        dialog.show();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        UserInfo collectorHeader = new UserInfo();
        // Blank entry placed before any data, which shifts every collector down one position.
        listCollector.add(collectorHeader);
        collectorListAdapter = new CollectorListAdapter(this, listCollector);
        recyclerView.setAdapter(collectorListAdapter);
        getCollectList();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With the header plus one page of 10, the count is 11. Stopping with position 10
                // visible then loads the next page with skip = 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == collectorListAdapter.getItemCount()) {
                    getCollectList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 获取收藏者列表
     */
    private void getCollectList() {
        // Nothing is requested when the activity was started without extras.
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            // Records an analytics event for each page request.
            MobclickAgent.onEvent(this, "collectors_moreCollectors_slide");
            String articleId = localBundle.getString("articleId");
            subscription =
                restClient.getCollectList(articleId, skip, 10).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only the dialog is closed. skip and the list stay
                            // unchanged, so the next stop at the end asks for the same page again.
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(List<UserInfo> userInfoList) {
                            dialog.dismiss();
                            //每次+10
                            skip = skip + 10;
                            // New users are appended after the header and the earlier pages, then
                            // the whole list is redrawn.
                            listCollector.addAll(userInfoList);
                            collectorListAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }
}
