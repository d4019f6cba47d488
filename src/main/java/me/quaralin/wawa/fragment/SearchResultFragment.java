/*
 * Shows search results for the text in a search box, starting with text passed in as an argument.
 * Each search first fetches the last known location, then asks the rest client for entries near
 * that point in the attached city. It flattens topics and articles, each preceded by a header row,
 * into one list for the adapter. The location and request subscriptions and the progress dialog
 * are shared state: unsubscribe cancels and closes them before every new search and when the view
 * is destroyed. Tapping the search label records the query in a history provider before searching,
 * while the keyboard action only searches.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.adapter.recyclerView.SearchEntryAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.dagger.component.AndroidComponent;
import me.quaralin.wawa.domain.Articles;
import me.quaralin.wawa.domain.SearchEntry;
import me.quaralin.wawa.domain.SearchEntryItem;
import me.quaralin.wawa.domain.Topics;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.provider.SearchHistoryData;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchResultFragment extends BaseFragment {

    @InjectView(R.id.searchResult)
    RecyclerView recyclerView;
    @InjectView(R.id.edt_search)
    EditText search;
    @InjectView(R.id.back)
    TextView textBack;
    @InjectView(R.id.txt_search)
    TextView textSearch;
    @InjectView(R.id.search_empty)
    TextView txtEmpty;
    @InjectView(R.id.empty)
    LinearLayout empty;

    /**
     * Although marked for injection, the field is filled by hand in onViewCreated from the
     * application's component.
     */
    @Inject
    protected RestClient restClient;

    /**
     * Set only inside the location callback, so it stays null while the location lookup is still
     * pending.
     */
    private Subscription subscription;
    private Subscription locationSubscription;
    private ProgressDialog progressDialog;
    private ContentResolver contentResolver;
    private String cityCode;
    private MapSdkTool mapSdkTool;
    /**
     * Set from the last known location, then passed to both the search request and the adapter.
     */
    private Double latitude;
    private Double longitude;

    /**
     * The text is stored under "txt", which initView copies into the search box; a null text
     * leaves the box empty.
     */
    public static SearchResultFragment newInstance(String txt) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("txt", txt);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken in onAttach so both are ready before onViewCreated starts the first search.
        mapSdkTool = getAndroidComponent().getMapSdkTool();
        cityCode = getAndroidComponent().getCityCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which reads search, textBack and the other injected views.
        ButterKnife.inject(this, view);
        GlobalBus.register(this);
        //从dagger组件获取RestClient
        AndroidComponent androidComponent = ((WaWaApplication) getActivity().getApplication()).getAndroidComponent();
        restClient = androidComponent.getRestClient();

        initView();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending callbacks before ButterKnife.reset nulls the views those callbacks write
        // to.
        unsubscribe();
        super.onDestroyView();
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
    }
    /**
     * Cancels the previous location lookup and search request so a late reply cannot replace the
     * results of a newer query, and closes the progress dialog that their callbacks would close.
     */
    private void unsubscribe() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void initView(){
        // Cached for addSearchHistory.
        contentResolver=getActivity().getContentResolver();
        Bundle args = getArguments();
        if (args != null) {
            search.setText(args.getString("txt"));
            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
        }
        if(search.getText()!=null){
            textBack.setVisibility(View.INVISIBLE);
            textSearch.setVisibility(View.VISIBLE);
        }
        // Added after setText, so filling the box from the argument does not fire the watcher.
        search.addTextChangedListener(textWatcher);
        LinearLayoutManager llmManager = new LinearLayoutManager(getActivity());
        llmManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(llmManager);

        //键盘上的编辑动作触发搜索
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                getSearchResult();
                return false;
            }
        });

        // The first search runs at once with whatever text the argument supplied, including an
        // empty one.
        getSearchResult();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //通过搜索框文字是否为空
            if (TextUtils.isEmpty(search.getText())) {
                textBack.setVisibility(View.VISIBLE);
                textSearch.setVisibility(View.GONE);
            } else {
                textBack.setVisibility(View.INVISIBLE);
                textSearch.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //返回上一页面
    @OnClick(R.id.back)
    public void getBack() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    //开始搜索
    @OnClick(R.id.txt_search)
    public void getSearch(){
        // History is written before the search starts, whatever the result.
        addSearchHistory();
        getSearchResult();
    }

    //搜索历史记录
    private void addSearchHistory(){
        // An empty query is recorded like any other.
        String searchname=search.getText().toString();
        Cursor cursor=contentResolver.query(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI,
                new String[]{"name"},
                "name=?", new String[]{searchname}, null);
        // Inserts only when no row has exactly this name, so searching "coffee" twice leaves one
        // row.
        if (cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("name", searchname);
            contentResolver.insert(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI, values);
        }
        cursor.close();
    }

    //搜索的网络请求
    private void getSearchResult(){
        // Cancels the location lookup and search request of an earlier query first.
        unsubscribe();
        // A fresh dialog per search; unsubscribe has already dismissed the previous one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
        // Hides the empty message left by a previous search.
        empty.setVisibility(View.GONE);
        // The search request is nested in the location callback, so it starts only once a location
        // arrives.
        locationSubscription = mapSdkTool.getLastKnownLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MapLocation>() {
                    @Override
                    public void call(MapLocation mapLocation) {
                        latitude = mapLocation.getGeoPoint().latitude;
                        longitude = mapLocation.getGeoPoint().longitude;
                        // The query is read when the location arrives, not when the search began,
                        // so edits made meanwhile are included.
                        subscription = restClient.getSearchEntry(String.valueOf(search.getText()),
                                cityCode, latitude, longitude)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<SearchEntry>() {
                                    @Override
                                    public void call(SearchEntry searchEntry) {
                                        List<SearchEntryItem> listSearch = new ArrayList<>();

                                        // Headers use the server's counts, not the list sizes.
                                        // With 2 topics and 1 article the list becomes
                                        // topicHeader, topic, topic, articleHeader, article: 5
                                        // rows. The header is added at index 0 of an empty list,
                                        // the same as appending.
                                        if (searchEntry.getTopicCount() != 0) {
                                            SearchEntryItem searchEntryItem = new SearchEntryItem();
                                            searchEntryItem.setCount(searchEntry.getTopicCount());
                                            searchEntryItem.setStatus("topicHeader");
                                            listSearch.add(0, searchEntryItem);
                                        }
                                        for (Topics entry : searchEntry.getTopics()) {
                                            SearchEntryItem searchEntryItem = new SearchEntryItem();
                                            searchEntryItem.setName(entry.getTitle());
                                            searchEntryItem.setDate(entry.getDate());
                                            searchEntryItem.setTagcode(entry.getTagCode());
                                            searchEntryItem.setId(entry.getId());
                                            searchEntryItem.setStatus("topic");
                                            listSearch.add(searchEntryItem);
                                        }

                                        if (searchEntry.getArticleCount() != 0) {
                                            SearchEntryItem searchEntryItem = new SearchEntryItem();
                                            searchEntryItem.setCount(searchEntry.getArticleCount());
                                            searchEntryItem.setStatus("articleHeader");
                                            listSearch.add(searchEntryItem);
                                        }

                                        for (Articles articles : searchEntry.getArticles()) {
                                            SearchEntryItem searchEntryItem = new SearchEntryItem();
                                            searchEntryItem.setImage(articles.getImage());
                                            searchEntryItem.setDistance(articles.getDistance());
                                            searchEntryItem.setTitle(articles.getTitle());
                                            searchEntryItem.setName(articles.getStoreName());
                                            searchEntryItem.setId(articles.getId());
                                            searchEntryItem.setStatus("article");
                                            listSearch.add(searchEntryItem);
                                        }
                                        // Both analytics events are logged on every successful
                                        // response, even an empty one.
                                        MobclickAgent.onEvent(getActivity(), "discover_topic_cell");
                                        MobclickAgent.onEvent(getActivity(), "discover_article_cell");
                                        // Each response builds a new adapter that replaces the old
                                        // one, passing it the query text and the coordinates.
                                        final SearchEntryAdapter searchEntryAdapter = new SearchEntryAdapter(getActivity(), listSearch,
                                                search.getText().toString(), latitude, longitude);
                                        recyclerView.setAdapter(searchEntryAdapter);
                                        progressDialog.dismiss();

                                        // The list is empty only when both counts are zero and
                                        // both lists are empty.
                                        if (listSearch.size() == 0) {
                                            empty.setVisibility(View.VISIBLE);
                                            txtEmpty.setText("抱歉，没有找到关于“" + search.getText() + "”的结果");
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // On a failed request the empty message is shown and the
                                        // error is posted to the error handler.
                                        progressDialog.dismiss();
                                        empty.setVisibility(View.VISIBLE);
                                        txtEmpty.setText("抱歉，没有找到关于“" + search.getText() + "”的结果");
                                        ErrorHandler.postException(throwable);
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the location lookup fails, no request is made and the empty message
                        // stays hidden; only the dialog is closed.
                        progressDialog.dismiss();
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
