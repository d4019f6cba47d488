/*
 * Shows a paged list of search results for a keyword passed in the intent, either topics or
 * articles depending on the 'type' extra. onCreate binds views and dependencies, then initView
 * picks the mode, seeds the list with a count entry, requests the first page and installs a scroll
 * listener that requests the next page when the last row is visible. getSearchTopicResult and
 * getSearchArticleResult share the skip offset, the progress dialog and a single subscription
 * field, which unsubscribe cancels before every new request and in onDestroy.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.adapter.recyclerView.SearchArticleAdapter;
import me.quaralin.wawa.adapter.recyclerView.SearchTopicAdapter;
import me.quaralin.wawa.dagger.component.AndroidComponent;
import me.quaralin.wawa.domain.Articles;
import me.quaralin.wawa.service.domain.Topics;
import me.quaralin.wawa.view.NormalTextView;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchMoreActivity extends SwipeBackActivity {

    @Inject
    protected RestClient restClient;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.title)
    NormalTextView title;
    @InjectView(R.id.searchTopic)
    RecyclerView recyclerView;

    private ArrayList<Topics> listSearchTopics = new ArrayList<>();
    private ArrayList<Articles> listSearchArticles = new ArrayList<>();
    private SearchTopicAdapter adapter;
    private SearchArticleAdapter adapterArticle;
    private Subscription subscription;
    private String keyWord;
    private String cityCode;
    private ProgressDialog dialog;
    private int skip = 0;
    private LinearLayoutManager layoutManager;
    private int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more);
        // restClient is filled by injection here and then assigned again from the application's
        // component on the next lines. cityCode comes from the activity's component and is sent
        // with every search request.
        getAndroidComponent().inject(this);
        ButterKnife.inject(this);
        AndroidComponent objectGraph = ((WaWaApplication) getApplication()).getAndroidComponent();
        this.restClient = objectGraph.getRestClient();
        this.cityCode = getAndroidComponent().getCityCode();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released and the pending request is cancelled, so no result callback updates
        // the list or dialog after the activity is destroyed.
        ButterKnife.reset(this);
        unsubscribe();
    }

    /*
    * 初始化
    * */
    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // keyWord is read once and reused for every page request. The dialog shown here stays up
        // until the first request succeeds or fails.
        keyWord = getIntent().getExtras().getString("keyWord");
        dialog = new ProgressDialog(this);
        dialog.show();
        if ("topic".equals(getIntent().getExtras().getString("type"))) {
            title.setText("相关专题");
            layoutManager = new LinearLayoutManager(this);
            // lastVisibleItem starts from the new manager's answer and is refreshed in onScrolled
            // from then on. The listener compares it with the item count to detect the end of the
            // list.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            Topics topicFitst = new Topics();
            // The first list entry is a placeholder whose title holds the 'count' extra as text,
            // e.g. a count of 25 gives the title "25". Fetched topics are appended after it.
            topicFitst.setTitle(String.valueOf(getIntent().getExtras().getInt("count")));
            listSearchTopics.add(topicFitst);
            // The request is issued before the adapter is created, but its results are delivered
            // through the main-thread scheduler, so onNext runs after initView has set the
            // adapter.
            getSearchTopicResult();
            adapter = new SearchTopicAdapter(this, listSearchTopics);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Loads the next page only when scrolling stops with the last row visible.
                    // With the placeholder plus 10 topics the count is 11, so lastVisibleItem 10
                    // gives 10 + 1 == 11 and a request with skip 10 follows.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                        getSearchTopicResult();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            });
        } else {
            title.setText("相关攻略");
            layoutManager = new LinearLayoutManager(this);
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            Articles articles = new Articles();
            // Same placeholder scheme as the topic branch, with the count text stored as the first
            // article's title.
            articles.setTitle(String.valueOf(getIntent().getExtras().getInt("count")));
            listSearchArticles.add(articles);
            getSearchArticleResult();
            adapterArticle = new SearchArticleAdapter(this, listSearchArticles);
            recyclerView.setAdapter(adapterArticle);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Same end-of-list test as the topic branch, checked against the article
                    // adapter's count.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapterArticle.getItemCount()) {
                        getSearchArticleResult();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            });
        }
    }

    /*
    * 断绝订阅关系
    * */
    private void unsubscribe() {
        // The field is set to null after cancelling, so a second call does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /*
    * 获取满足查询的专题
    * */
    private void getSearchTopicResult() {
        // Cancelling first keeps only one page request alive. A request dropped this way never
        // advances skip, so the next call asks for the same offset again.
        unsubscribe();
        // Pages hold 10 items. The network call runs on the io scheduler and its callbacks run on
        // the main thread, where the list and adapter are changed.
        subscription = restClient.getSearchTopic(keyWord, cityCode, skip, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Topics>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is closed. skip stays unchanged, so the next
                        // end-of-list scroll retries the same page.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(List<Topics> topicses) {
                        dialog.dismiss();
                        // skip advances by the page size, not by the number of items returned,
                        // e.g. a page of 4 still moves skip from 10 to 20.
                        skip = skip + 10;
                        listSearchTopics.addAll(topicses);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /*
    * 获取满足查询的攻略
    * */
    private void getSearchArticleResult() {
        unsubscribe();
        // Article searches also send the 'latitude' and 'longitude' extras, read from the intent
        // on every page. A missing extra reads as 0.0.
        subscription = restClient.getSearchArticle(keyWord, cityCode, skip, 10, getIntent().getExtras().getDouble("latitude"), getIntent().getExtras().getDouble("longitude"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Articles>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(List<Articles> articles) {
                        dialog.dismiss();
                        // As with topics, skip grows by 10 per successful page and the adapter is
                        // refreshed after appending.
                        skip = skip + 10;
                        listSearchArticles.addAll(articles);
                        adapterArticle.notifyDataSetChanged();
                    }
                });
    }
}
