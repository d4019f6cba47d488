/*
 * Drives the search entry screen. onAttach takes the REST client and the city. onViewCreated
 * injects the views and calls initView, which plays the opening animation, wires the search inputs
 * and fills a list with hot keywords and then stored history. listhistory is shared between the
 * keyword fetch, the history query and the delete handler, and each change to it is followed by an
 * adapter notify. Every way of submitting a search records the keyword in the history content
 * provider if it is not already there, then replaces the search_content container with a
 * SearchResultFragment for that text.
 */
package me.quaralin.wawa.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.SearchHistory;
import me.quaralin.wawa.adapter.recyclerView.SearchHotAndHistoryAdapter;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.provider.SearchHistoryData;
import me.quaralin.wawa.service.domain.envelope.KeywordsEnvelope;
import me.quaralin.wawa.util.DensityUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchFragment extends BaseFragment {
    @InjectView(R.id.edt_search)
    EditText search;
    @InjectView(R.id.edt_search_anim)
    EditText searchBarAnim;
    @InjectView(R.id.back)
    TextView textBack;
    @InjectView(R.id.txt_search)
    TextView textSearch;
    @InjectView(R.id.history)
    RecyclerView recyclerView;
    @InjectView(R.id.txtCity)
    TextView txtCity;
    @InjectView(R.id.sanjiao)
    ImageView sanjiao;
    @InjectView(R.id.search_matching)
    RelativeLayout searchRecyclerView;
    @InjectView(R.id.searchContent)
    TextView searchContent;

    private SearchHotAndHistoryAdapter adapter;
    private ContentResolver contentResolver;
    /**
     * Holds HOT entries from the keyword fetch and HISTORY entries read from the provider. Because
     * it is final, the reference handed to the adapter in initView never changes, and later edits
     * happen in place.
     */
    private final List<SearchHistory> listhistory = new ArrayList<>();

    private RestClient restClient;
    private String cityCode;
    private String cityName;
    /**
     * Holds the in-flight hot keyword request so onDestroyView can cancel it.
     */
    private Subscription subscription;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These three values must be set before onViewCreated, because initView and
        // getHotSearchKeywords read them.
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        cityName = getAndroidComponent().getCityName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inject has to run before initView, because initView dereferences the injected fields
        // right away.
        ButterKnife.inject(this, view);
        GlobalBus.register(this);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops a late keyword response from adding to listhistory and notifying
        // the adapter after the views are gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
        super.onDestroyView();
    }

    private void initAnimation() {
        long time = 500;
        // The city label and the triangle slide 50dp left and fade out over 500ms. The back and
        // search labels slide 66dp left and fade in over 1000ms.
        txtCity.animate().translationX(DensityUtil.dip2px(getActivity(), -50)).alpha(0).setDuration(time).start();
        sanjiao.animate().translationX(DensityUtil.dip2px(getActivity(), -50)).alpha(0).setDuration(time).start();
        textBack.animate().translationX(DensityUtil.dip2px(getActivity(), -66)).alpha(1).setDuration(time + 500).start();
        textSearch.animate().translationX(DensityUtil.dip2px(getActivity(), -66)).alpha(1).setDuration(time + 500).start();
        // With one value, the animator runs toward -142 in dp. Each update converts the current
        // value to pixels and applies it as the translation of searchBarAnim.
        final ValueAnimator animator = ValueAnimator.ofFloat(-142);
        animator.setTarget(searchBarAnim);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.setDuration(500).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getActivity returns null once the fragment is detached, and dip2px needs a
                // context, so a frame after detach is skipped.
                if (animation.getAnimatedValue() != null && getActivity() != null) {
                    searchBarAnim.setTranslationX(DensityUtil.dip2px(getActivity(), (float) animation.getAnimatedValue()));
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The real search field is shown and focused only after the bar has finished
                // sliding.
                search.setVisibility(View.VISIBLE);
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
                search.requestFocus();
                // Timer runs the task on its own background thread 750ms later. search is checked
                // for null there because reset may already have cleared it.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (search != null) {
                            InputMethodManager inputManager = (InputMethodManager) (search.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(search, 0);
                        }
                    }
                }, 750);
            }
        });

    }

    private void initView() {
        txtCity.setText(cityName);
        // Posting to this thread's looper defers the animation until after onViewCreated has
        // returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                initAnimation();
            }
        });
        contentResolver = getActivity().getContentResolver();
        search.addTextChangedListener(textWatcher);
        // This fires for every editor action id and consumes the event, so the keyboard's action
        // key records the text and opens the results.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addSearchHistory();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.search_content, SearchResultFragment.newInstance(search.getText().toString())).commit();
                return true;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchHotAndHistoryAdapter(getActivity(), listhistory);
        recyclerView.setAdapter(adapter);
        // The fetch starts only once the adapter exists, because its success path notifies that
        // adapter.
        getHotSearchKeywords();
        adapter.setOnItemClickLitener(new SearchHotAndHistoryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String  status) {
                // The "delete" status clears the provider and then drops every non-HOT entry. The
                // loop walks backwards so removals don't shift indexes it has not visited yet. For
                // example, [HOT, HISTORY a, HISTORY b] goes i=2 remove b, i=1 remove a, i=0 keep
                // HOT.
                if ("delete".equals(status)) {
                    deleteHistory();
                    for (int i = listhistory.size() - 1; i>=0; i--) {
                        if (!listhistory.get(i).getStatus().equals("HOT")){
                          listhistory.remove(i);
                        }
                    }
                    // Rows are removed, so the adapter is told to rebind against the new item
                    // count.
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other status is the tapped keyword and becomes the search term. This
                    // path does not call addSearchHistory.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.search_content, SearchResultFragment.newInstance(status)).commit();
                }
            }
        });

    }

    private void getlistHistory() {
        // This appends without clearing, so the stored history rows follow the HOT entry added
        // just before this call.
        listhistory.addAll(querySearchHistory());
        adapter.notifyDataSetChanged();
    }

    /**
     * History is loaded only after a 200 response. On a failed or erroring request the list stays
     * empty, and the error is consumed.
     */
    private void getHotSearchKeywords() {
        // The request runs on the IO scheduler, and its result is observed on the main thread,
        // where the list and adapter are changed.
        subscription = restClient.getHotKeywords(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KeywordsEnvelope>() {
                    @Override
                    public void call(KeywordsEnvelope keywordsEnvelope) {
                        if (keywordsEnvelope.getMeta().getStatusCode() == 200) {
                            SearchHistory searchHistory = new SearchHistory();
                            List<String> list = searchHistory.getHotKeywords();
                            // Null slots in the content array are skipped. For example, ["a",
                            // null, "b"] adds two keywords.
                            for (int i = 0; i < keywordsEnvelope.getContent().length; i++) {
                                if (keywordsEnvelope.getContent()[i] != null) {
                                    list.add(keywordsEnvelope.getContent()[i]);
                                }
                            }
                            searchHistory.setStatus("HOT");
                            listhistory.add(searchHistory);
                            getlistHistory();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This reads search.getText() rather than s. Empty text shows the back label and the
            // history list. Any text shows the search label and the matching row instead, and that
            // row's label wraps the typed text in quotes.
            if (TextUtils.isEmpty(search.getText())) {
                textBack.setVisibility(View.VISIBLE);
                textSearch.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                textBack.setVisibility(View.INVISIBLE);
                textSearch.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                searchContent.setText("搜索”" + s + "“");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @OnClick(R.id.back)
    public void getBack() {
        // Logs the cancel event, then finishes the host activity, which closes the whole screen
        // rather than just this fragment.
        MobclickAgent.onEvent(getActivity(),"discover_cancelSearch_button");
        getActivity().finish();
    }

    @OnClick(R.id.txt_search)
    public void getSearch() {
        MobclickAgent.onEvent(getActivity(),"discover_startSearch_action");
        // The keyword is stored before the result fragment replaces this screen's content.
        addSearchHistory();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.search_content, SearchResultFragment.newInstance(search.getText().toString())).commit();
    }

    @OnClick(R.id.searchContent)
    public void setSearchResult() {
        // This does the same as getSearch, but without the analytics event.
        addSearchHistory();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.search_content, SearchResultFragment.newInstance(search.getText().toString())).commit();
    }

    private List<SearchHistory> querySearchHistory() {
        String[] projecton = new String[]{"name"};
        // Only the name column is read, with no selection and a null sort order, so rows come back
        // in the provider's default order.
        Cursor cursor = contentResolver.query(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI, projecton, null, null, null);
        List<SearchHistory> listhistory = new ArrayList<>();
        while (cursor.moveToNext()) {
            SearchHistory searchHistory = new SearchHistory();
            // Each row becomes a HISTORY entry whose keyword is that row's name. The cursor is
            // closed after the last row.
            searchHistory.setStatus("HISTORY");
            searchHistory.setKeyWord(cursor.getString(cursor.getColumnIndex("name")));
            listhistory.add(searchHistory);
        }
        cursor.close();
        return listhistory;
    }

    private void deleteHistory() {
        // The selection matches every row whose _id is not -1.
        contentResolver.delete(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI, "_id!=-1", null);
    }

    private void addSearchHistory() {
        String searchname = search.getText().toString();
        String[] projecton = new String[]{"name"};
        String selector = "name=?";
        String[] selectorArg = new String[]{searchname};
        // Check-then-insert keeps names unique. If "cake" is already stored, count is 1 and
        // nothing is inserted. If it is new, count is 0 and one row is added. Empty text is stored
        // the same way.
        Cursor cursor = contentResolver.query(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI, projecton, selector, selectorArg, null);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            ContentValues values = new ContentValues();
            values.put("name", searchname);
            contentResolver.insert(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI, values);
        }
    }

}
