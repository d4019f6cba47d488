/*
 * Reads the saved category ids from preferences, fetches the chosen city's subscribable categories
 * and shows them in a grid whose taps toggle ids in subscribeIdList. The adapter gets that same
 * list, so a redraw shows each toggle. Save refuses an empty selection, otherwise sends the ids
 * with the city code and writes them back only on status 200. Both requests live in one
 * CompositeSubscription that onDestroy cancels.
 */
package me.quaralin.wawa.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.gridView.SubscribeAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.SubscribeEvent;
import me.quaralin.wawa.service.domain.Categories;
import me.quaralin.wawa.service.domain.CategoryRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.envelope.CategoriesEnvelope;
import me.quaralin.wawa.util.CacheUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Picks the subscribed categories of the chosen city. Saving sends them, stores them in SP
 * "MySubscribe" (comma-joined) and posts SubscribeEvent.
 */
public class MySubscribeActivity extends SwipeBackActivity {
    private SharedPreferences sp;
    private RestClient restClient;
    /**
     * Read once in onCreate, so the categories fetch and the save both use the city chosen when
     * this screen opened.
     */
    private String cityCode;
    /**
     * The working selection, seeded from preferences, changed by grid taps and sent by save.
     */
    private List<String> subscribeIdList;
    /**
     * Holds both the fetch and the save, so one unsubscribe in onDestroy stops whichever is still
     * running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        sp = getAndroidComponent().getSharedPreferences();
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        subscribeIdList = new ArrayList<>();
        String subscribeInfo = sp.getString("MySubscribe", "");
        // Guarded because splitting an empty string gives one empty id, which would then count as
        // a selected category.
        if (!TextUtils.isEmpty(subscribeInfo)) {
            // Arrays.asList is fixed-size, so its items are copied into the ArrayList to allow
            // remove and add later.
            subscribeIdList.addAll(Arrays.asList(subscribeInfo.split(",")));
        }
        ((TextView) findViewById(R.id.txtDes)).setText(String.format("这些可选的主题都是%s的哦，快订阅你喜欢的吧！",
                getAndroidComponent().getCityName()));

        subscriptions.add(restClient.getCategories("subscription", cityCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CategoriesEnvelope>() {
                    @Override
                    public void call(CategoriesEnvelope envelope) {
                        // A non-200 answer goes to ErrorHandler and the grid is never filled.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            showCategories(envelope.getContent());
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private void showCategories(final List<Categories> categories) {
        GridView gridView = (GridView) findViewById(R.id.gridView);
        final SubscribeAdapter adapter = new SubscribeAdapter(this, categories, subscribeIdList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String categoryId = categories.get(position).getId();
                // remove returns true only when the id was present, so one tap unselects and the
                // next selects again; with ["3","7"], tapping 3 leaves ["7"], and tapping 5 then
                // gives ["7","5"].
                if (!subscribeIdList.remove(categoryId)) {
                    subscribeIdList.add(categoryId);
                }
                // The adapter shares subscribeIdList, so only a redraw is needed to show the
                // change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void save() {
        // An empty selection never reaches the server; the user is warned and stays here.
        if (subscribeIdList.isEmpty()) {
            Toast.makeText(this, getString(R.string.subscribe_warn), Toast.LENGTH_LONG).show();
            return;
        }
        Subscription subscription = restClient.getSubscribe(new CategoryRequest(subscribeIdList, cityCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            // Preferences change only after the server accepts, so a failed save
                            // leaves the stored list as it was.
                            sp.edit().putString("MySubscribe", CacheUtil.listToString(subscribeIdList)).apply();
                            // Posted after the write, so anything reading MySubscribe in response
                            // already finds the new ids.
                            GlobalBus.post(new SubscribeEvent());
                            Toast.makeText(MySubscribeActivity.this, getString(R.string.subscribe_successful), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // A non-200 answer only shows a retry toast; the selection and the
                            // screen stay as they are.
                            Toast.makeText(MySubscribeActivity.this, "订阅失败，请重试", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
        // Added to the composite so leaving mid-request cancels it too.
        subscriptions.add(subscription);
    }
}
