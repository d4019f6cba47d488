/*
 * Shows the user's city favorites in a vertical list. onCreate binds the views and starts one
 * request. The RxJava chain runs that request on an io thread and delivers the envelope on the
 * main thread. The result either installs an adapter or switches the screen to the empty layout.
 * Visibility changes go through CityFavoriteHandler, with message 11 meaning loaded and 12 meaning
 * empty or failed. A LogoutEvent closes the screen, and onDestroy cancels any pending request
 * before the views are released.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.CityFavoriteAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.service.domain.CityFavorite;
import me.quaralin.wawa.service.domain.envelope.CityFavoriteEnvelope;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 城市收藏
 */
public class CityFavoriteActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.rotateloading)
    View rotateloading;
    @InjectView(android.R.id.list)
    RecyclerView recyclerView;
    @InjectView(R.id.empty)
    LinearLayout empty;

    private RestClient restClient;
    /**
     * Held so onDestroy can cancel a request that has not answered yet.
     */
    private Subscription subscription;
    /**
     * Created with the activity and holds it only through a weak reference, so queued messages do
     * not keep a finished activity reachable.
     */
    private CityFavoriteHandler handler = new CityFavoriteHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_favorite);
        ButterKnife.inject(this);
        restClient = getAndroidComponent().getRestClient();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before ButterKnife.reset stops a late response from reaching views that
        // have already been set to null.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
            false));
        loadData();
    }

    private void loadData() {
        // The request runs on Schedulers.io and both callbacks run on the main thread, so they may
        // set the adapter directly.
        subscription = restClient.getCityFavorite().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<CityFavoriteEnvelope>() {
                @Override
                public void call(CityFavoriteEnvelope cityFavoriteEnvelope) {
                    if (cityFavoriteEnvelope.getMeta().getStatusCode() == 200) {
                        List<CityFavorite> content = cityFavoriteEnvelope.getContent();
                        // A null or empty list shows the empty layout instead of an adapter with
                        // no rows.
                        if (content == null || content.isEmpty()) {
                            handler.sendEmptyMessage(12);
                        } else {
                            CityFavoriteAdapter adapter =
                                new CityFavoriteAdapter(CityFavoriteActivity.this, content);
                            recyclerView.setAdapter(adapter);
                            // The adapter is set before message 11 is handled, so the list already
                            // has its rows when the spinner is hidden.
                            handler.sendEmptyMessage(11);
                        }
                    } else {
                        // A status other than 200 is shown like an empty result, and its meta is
                        // also forwarded to ErrorHandler.
                        handler.sendEmptyMessage(12);
                        ErrorHandler.postMeta(cityFavoriteEnvelope.getMeta());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ErrorHandler.postException(throwable);
                    // Network or parsing errors still switch to the empty layout, so the spinner
                    // does not stay up.
                    handler.sendEmptyMessage(12);
                }
            });
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity comes only from the
     * weak reference.
     */
    static class CityFavoriteHandler extends Handler {
        private WeakReference<Activity> activityReference;

        public CityFavoriteHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CityFavoriteActivity activity = (CityFavoriteActivity) activityReference.get();
            // Returns when the activity has been collected or its views were already reset, as
            // with a message still queued after onDestroy.
            if (activity == null || activity.rotateloading == null) {
                return;
            }
            // Code 11 only hides the spinner, while 12 also hides the list and shows the empty
            // layout; any other code changes nothing.
            switch (msg.what) {
                case 11:
                    activity.rotateloading.setVisibility(View.GONE);
                    break;
                case 12:
                    activity.rotateloading.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.empty.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
