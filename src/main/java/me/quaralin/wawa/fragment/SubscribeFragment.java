/*
 * Drives a subscription tab that shows one of three panes: a login prompt when logged out, a
 * category grid for picking subscriptions when none are saved, or a paginated article list when
 * subscriptions exist. Saved subscription ids live in SharedPreferences under "MySubscribe" and
 * are read back by splitting on commas. initView reads that entry to choose the pane and builds
 * subscribeIdList. The grid adapter, its click handler and the list view holders all share
 * subscribeIdList. Bus events change login state, city or location and set the static reload flag,
 * which reload() consumes. Network calls run on the io scheduler and report on the main thread,
 * and onDestroyView cancels them.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.adapter.gridView.SubscribeAdapter;
import me.quaralin.wawa.adapter.recyclerView.SubscribeArticlesViewHolder;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CityChangedEvent;
import me.quaralin.wawa.bus.event.LocationEvent;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.SubscribeEvent;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.service.domain.Categories;
import me.quaralin.wawa.service.domain.CategoryRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.envelope.CategoriesEnvelope;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.view.ProgressDialog;
import me.quaralin.wawa.viewModel.SubscribeListViewModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeFragment extends PaginatedListFragment<ListItemViewModel> {
    @InjectView(R.id.no_subscribe)
    RelativeLayout subscribeView; //没有订阅时显示此界面
    @InjectView(R.id.list_subscribe)
    RelativeLayout subscribeList; //已订阅时显示此界面
    @InjectView(R.id.layout_login)
    RelativeLayout loginView;
    @InjectView(R.id.gridView)
    GridView gridView;
    @InjectView(R.id.txtDes)
    TextView txtDes;

    @InjectView(R.id.loading)
    RotateLoading loading;

    /**
     * Starts from the component's value at attach time; after that only the login and logout
     * events change it.
     */
    private boolean login_status;
    /**
     * Assigned only in the logged-in branch of initView, so it stays null while logged out. The
     * same instance is handed to the grid adapter and to each view holder, so grid taps change
     * what they see.
     */
    private List<String> subscribeIdList;
    private RestClient restClient;
    private SharedPreferences sp;

    private String cityCode;
    private String cityName;

    private ProgressDialog dialog;
    private Subscription subscription;
    /**
     * Holds the category-grid request from loadSubscribeList.
     */
    private Subscription categoriesscription;
    /**
     * Set by the first refresh when the tab becomes visible, so each fragment instance refreshes once.
     */
    private boolean LOADED = false;
    /**
     * Static, so a pending reload is shared by every instance and outlives a destroyed view.
     */
    private static boolean reload = false;
    private Subscription tokenSubscription;
    /**
     * Holds the request for the categories already subscribed on the server, from getMySubscribe.
     */
    private Subscription getTagscription;
    private GeoPoint geoPoint;

    public static SubscribeFragment newInstance() {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getAndroidComponent().inject(this);
        LAZY_LOADED = true;
        sp = getAndroidComponent().getSharedPreferences();
        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();
        cityCode = getAndroidComponent().getCityCode();
        cityName = getAndroidComponent().getCityName();
        geoPoint = getAndroidComponent().getGeoPoint();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView, because initView sets their visibility.
        ButterKnife.inject(this, view);
        // Registering here and unregistering in onDestroyView means bus handlers, which all touch
        // views, only run while the views exist.
        GlobalBus.register(this);
        dialog = new ProgressDialog(getActivity());
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscribe, container, false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is true only once the fragment is added, not hidden and has an attached
        // view, so a hint that arrives earlier does nothing here.
        if (isVisibleToUser && isVisible()) {
            reload();
            // The first visible call refreshes the list once per instance; later visits refresh
            // only through reload() when the flag is set.
            if (!LOADED) {
                LOADED = true;
                refresh();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The four requests are cancelled so their callbacks cannot touch views that ButterKnife.reset
     * is about to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != subscription) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (null != tokenSubscription) {
            tokenSubscription.unsubscribe();
            tokenSubscription = null;
        }

        if (null != categoriesscription) {
            categoriesscription.unsubscribe();
            categoriesscription = null;
        }

        if (null != getTagscription) {
            getTagscription.unsubscribe();
            getTagscription = null;
        }

        ButterKnife.reset(this);
        GlobalBus.unregister(this);
    }

    @Override
    protected PaginatedListViewModel<ListItemViewModel> createPaginatedListViewModel() {
        // The view model takes the geoPoint and cityCode held when it is created.
        return new SubscribeListViewModel(geoPoint, restClient, getActivity(), cityCode);
    }

    @Override
    protected AbsListAdapter<ListItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<ListItemViewModel, AbsListViewHolder>() {

            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Each holder gets the shared subscribeIdList reference rather than a copy made
                // here.
                return new SubscribeArticlesViewHolder(inflater.inflate(R.layout.list_item_subscribe_content, parent, false), subscribeIdList);
            }

            @Override
            public void onViewAttachedToWindow(AbsListViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }
        };
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }


    /**
     * When logged out, this only opens the login screen. Otherwise it sends the current selection
     * with the city code. A 200 status with a non-empty selection saves the ids locally, switches
     * to the list pane and refreshes it. A 200 status with an empty selection only warns, after
     * the request has already been sent. Any other status shows a failure toast. The progress
     * dialog is dismissed on every path, including errors.
     */
    @OnClick(R.id.btn_subscribe)
    public void saveSubscribe() {
        if (!login_status) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            dialog.show();
            CategoryRequest categoryRequest = new CategoryRequest(subscribeIdList, cityCode);
            subscription = restClient.getSubscribe(categoryRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Envelope>() {
                        @Override
                        public void call(Envelope envelope) {
                            if (envelope.getMeta().getStatusCode() == 200) {
                                // The ids are stored only here, so the pane switch depends on the
                                // server accepting them first.
                                if (subscribeIdList.size() > 0) {
                                    updateSubscribeInfo(subscribeIdList);
                                    loginView.setVisibility(View.GONE);
                                    subscribeView.setVisibility(View.GONE);
                                    subscribeList.setVisibility(View.VISIBLE);
                                    refresh();
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), getResources().getString(R.string.subscribe_successful), Toast.LENGTH_LONG).show();
                                } else {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), getResources().getString(R.string.subscribe_warn), Toast.LENGTH_LONG).show();
                                }


                            } else {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "订阅失败，请重试", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dialog.dismiss();
                            ErrorHandler.postException(throwable);
                        }
                    });
        }
    }


    @OnClick(R.id.btn_login)
    public void btnLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * The loading spinner is hidden in both branches, so any later call ends a spinner started by
     * onCityChanged.
     */
    private void initView() {
        if (!login_status) {
            loading.setVisibility(View.GONE);
            subscribeList.setVisibility(View.GONE);
            subscribeView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
            // The empty default makes a missing key and an empty stored value both mean "nothing
            // subscribed".
            String subscribeInfo = sp.getString("MySubscribe", "");
            if (TextUtils.isEmpty(subscribeInfo)) {
                subscribeIdList = new ArrayList<>();
                //如果sp中不存在订阅的标签信息，说明还未订阅分类，去远程获取并加载
                subscribeView.setVisibility(View.VISIBLE);
                subscribeList.setVisibility(View.GONE);
                // Fills the category grid so the user can pick subscriptions.
                loadSubscribeList(cityCode);
            } else {
                //如果sp中存在订阅的标签信息，说明已经订阅分类，将其id与列表结合并赋给订阅id列表
                subscribeIdList = new ArrayList<>(Arrays.asList(subscribeInfo.split(",")));
                if (subscribeIdList.contains("")) {
                    subscribeIdList.remove("");
                }
                subscribeView.setVisibility(View.GONE);
                subscribeList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * initView settles the final pane from the saved preferences, overriding the visibility set
     * just before it. The list is refreshed whether or not any ids are saved.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        login_status = true;
        subscribeView.setVisibility(View.VISIBLE);
        subscribeList.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
        initView();
        refresh();
    }

    /**
     * Saved preferences and subscribeIdList are left as they are, so logging back in restores the
     * same subscriptions.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;
        subscribeView.setVisibility(View.GONE);
        subscribeList.setVisibility(View.GONE);
        loginView.setVisibility(View.VISIBLE);

    }

    /**
     * The flag is set and consumed in the same call, so the pane and list are rebuilt at once from
     * the saved preferences.
     */
    @Subscribe
    public void onSubscribeChanged(SubscribeEvent event) {
        reload = true;
        reload();
    }

    /**
     * Shows only the spinner, then starts a chain of calls. getMySubscribe saves the new city's
     * ids. Its completion runs loadSubscribeList. That method's completion calls reload, and
     * reload runs initView, which hides the spinner. cityName is updated first so the grid's
     * description text uses the new city.
     */
    @Subscribe
    public void onCityChanged(CityChangedEvent event) {
        reload = true;
        cityCode = event.getCityCode();
        cityName = event.getCityName();
        loading.setVisibility(View.VISIBLE);
        subscribeList.setVisibility(View.GONE);
        subscribeView.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
        getMySubscribe(cityCode);
    }

    /**
     * Because reload() runs immediately, the flag is consumed using the preferences as they are
     * before the fetch returns. The reload reached at the end of the fetch chain then does nothing
     * unless the flag has been set again.
     */
    @Subscribe
    public void onLocation(LocationEvent event) {
        reload = true;
        geoPoint = getAndroidComponent().getGeoPoint();
        getMySubscribe(cityCode);
        reload();
    }

    /**
     * The flag is cleared before the work runs, so a second call with no new event does nothing.
     * Because the flag is static, whichever instance calls reload first consumes it. The list is
     * refreshed only when ids are saved.
     */
    private void reload() {
        if (reload) {
            reload = false;
            initView();
            String subscribeInfo = sp.getString("MySubscribe", "");
            if (!TextUtils.isEmpty(subscribeInfo)) {
                refresh();
            }
        }
    }

    /**
     * 保存订阅分类id列表
     */
    private void updateSubscribeInfo(List<String> items) {
        // The key is always removed first, so a null or empty list leaves it absent and initView
        // then shows the category grid.
        sp.edit().remove("MySubscribe").apply();
        if (items != null && items.size() > 0) {
            sp.edit().putString("MySubscribe", CacheUtil.listToString(items)).apply();
        }
    }

    /**
     * On status 200, the grid lists the city's subscription categories and the adapter gets
     * subscribeIdList for marking selections. Any other status is passed to ErrorHandler. On
     * completion reload() runs; on error it does not.
     */
    private void loadSubscribeList(String cityCode) {
        categoriesscription = restClient.getCategories("subscription", cityCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CategoriesEnvelope>() {
                    @Override
                    public void onCompleted() {
                        reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.postException(e);
                    }

                    @Override
                    public void onNext(final CategoriesEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            txtDes.setText(String.format("这些可选的主题都是%s的哦，快订阅你喜欢的吧！", cityName));
                            final SubscribeAdapter adapter = new SubscribeAdapter(getActivity(), envelope.getContent(), subscribeIdList);
                            gridView.setAdapter(adapter);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ImageView checkbox = (ImageView) view.findViewById(R.id.checkbox);
                                    Categories categories = envelope.getContent().get(position);
                                    // A tap toggles the shared list and swaps the checkbox image
                                    // in place. With ["3"], tapping id "3" removes it and shows
                                    // the unchecked box, while tapping id "5" adds it and shows
                                    // the checked box.
                                    if (subscribeIdList.contains(categories.getId())) {
                                        checkbox.setImageResource(R.drawable.ic_checkbox_false);
                                        subscribeIdList.remove(categories.getId());
                                    } else {
                                        checkbox.setImageResource(R.drawable.ic_checkbox_true);
                                        subscribeIdList.add(categories.getId());
                                    }

                                }
                            });
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }

                    }
                });
    }

    /**
     * Replaces the saved ids with the categories the server reports as subscribed for the city; a
     * non-200 status leaves the preferences unchanged. On completion the category grid is loaded.
     * On error, RxJava skips onCompleted, so only reload() runs.
     */
    private void getMySubscribe(final String cityCode) {
        getTagscription = restClient.getTokenCategories("subscribed", cityCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CategoriesEnvelope>() {
                    @Override
                    public void onCompleted() {
                        loadSubscribeList(cityCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.postException(e);
                        reload();
                    }

                    @Override
                    public void onNext(CategoriesEnvelope categoriesEnvelope) {
                        if (categoriesEnvelope.getMeta().getStatusCode() == 200) {
                            // An empty content list yields no ids, and updateSubscribeInfo then
                            // removes the key.
                            List<String> ids = new ArrayList<>();
                            for (int i = 0; i < categoriesEnvelope.getContent().size(); i++) {
                                ids.add(categoriesEnvelope.getContent().get(i).getId());
                            }
                            updateSubscribeInfo(ids);
                        }
                    }
                });


    }
}
