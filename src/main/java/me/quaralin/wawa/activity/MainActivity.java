/*
 * Runs the app's main screen: a pager with four tab pages, plus a shared toolbar whose widgets are
 * shown or hidden for each tab. onCreate pulls its dependencies from the app component, binds the
 * views, registers with the push receiver, starts the location service (and the message service
 * when logged in), then reads the launch extras to set up the coupon button, an advert screen and
 * an update prompt. Bus events then change shared state: login and logout flip login_status and
 * the message service, while a city change stores the new city and asks the server again whether
 * the city has a coupon entrance. couponEntrance and coupon_mark decide whether the home tab shows
 * the coupon button and its badge.
 */
package me.quaralin.wawa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.viewPager.TabViewPagerAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CityChangedEvent;
import me.quaralin.wawa.bus.event.HomeEvent;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.MultiClientLoginEvent;
import me.quaralin.wawa.bus.event.NotifyCityChangeEvent;
import me.quaralin.wawa.fragment.DiscoverFragment;
import me.quaralin.wawa.fragment.HomeFragment;
import me.quaralin.wawa.fragment.MerchantFragment;
import me.quaralin.wawa.fragment.UserFragment;
import me.quaralin.wawa.push.MyReceiver;
import me.quaralin.wawa.qrcode.CaptureActivity;
import me.quaralin.wawa.service.LocationService;
import me.quaralin.wawa.service.MessageService;
import me.quaralin.wawa.service.domain.envelope.EntranceEnvelope;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.view.NoSolidViewPager;
import me.quaralin.wawa.view.ProgressDialog;
import me.quaralin.wawa.view.UpdateVersionDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implementing the handler interface lets the push receiver reach this activity through its static
 * listener list, which is filled in initReceiver and emptied in onDestroy.
 */
public class MainActivity extends BaseActivity implements MyReceiver.MultiLoginHandler {

    @InjectView(R.id.tab)
    RadioGroup tab;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.split)
    View split;
    @InjectView(R.id.search_bar)
    TextView searchBar;
    @InjectView(R.id.layout_switch)
    RelativeLayout segmentedGroup;
    @InjectView(R.id.main_content)
    NoSolidViewPager viewPager;
    @InjectView(R.id.txtCity)
    TextView txtCity;
    @InjectView(R.id.imgLabel)
    ImageView imgLabel;
    @InjectView(R.id.txtLabel)
    TextView txtLabel;
    @InjectView(R.id.txtStore)
    TextView txtStore;
    @InjectView(R.id.img_qrcode)
    ImageView imgQrcode;
    @InjectView(R.id.btnCoupon)
    ImageView btnCoupon;
    @InjectView(R.id.couponMark)
    ImageView couponMark;
    @InjectView(R.id.btn_subscribe)
    TextView btnSubscribe;
    @InjectView(R.id.btn_recommend)
    TextView btnRecommend;
    @InjectView(R.id.animation)
    View animationView;
    /**
     * The city the user has chosen; locationCode and locationName hold the city the device was
     * located in, and the two codes are compared at startup.
     */
    private String cityCode;
    private String cityName;
    private String locationCode;
    private String locationName;
    private SharedPreferences sp;
    private RestClient restClient;
    private Subscription subscription;
    private boolean login_status;
    /**
     * Whether the coupon badge should show when the home tab is selected. It is cleared once the
     * user opens the coupon screen, so the badge then stays hidden.
     */
    private boolean coupon_mark;
    /**
     * Whether the server or the launch intent says the current city has a coupon entrance. It
     * controls the coupon button itself, not the badge.
     */
    private boolean couponEntrance;
    private ProgressDialog dialog;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getAndroidComponent().inject(this);
        // Views are bound only after component injection, and both happen before initView, which
        // needs the views and the values read just below.
        ButterKnife.inject(this);

        restClient = getAndroidComponent().getRestClient();
        locationCode = getAndroidComponent().provideLocationCode();
        locationName = getAndroidComponent().provideLocationName();
        cityCode = getAndroidComponent().getCityCode();
        cityName = getAndroidComponent().getCityName();
        sp = getAndroidComponent().getSharedPreferences();
        login_status = getAndroidComponent().getLoginStatus();
        dialog = new ProgressDialog(this);

        initReceiver();
        initService();
        initView();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Nested fragment back stacks are popped first, and the double-press exit logic runs only
        // when there is nothing left to pop.
        if (!onBackPressed(fm)) {
            // 点击两次退出程序
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // onDestroy is called directly so the subscription is cancelled and the services
                // are stopped before System.exit ends the process.
                this.onDestroy();
                this.finish();
                System.exit(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the coupon request stops its callbacks from touching views or the progress
        // dialog after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        // The message service runs only while logged in, matching where it is started in
        // initService and onLogin.
        if (login_status) {
            stopService(new Intent(MainActivity.this, MessageService.class));
        }

        stopService(new Intent(MainActivity.this, LocationService.class));

        MyReceiver.mListeners.remove(this);
    }

    @OnClick(R.id.txtCity)
    public void onCityChose() {

        MobclickAgent.onEvent(MainActivity.this, "main_citySelector_button");

        Intent intent = new Intent(MainActivity.this, CityActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tabItem1)
    public void onItem1_Click() {

        MobclickAgent.onEvent(MainActivity.this, "main_homePage_tabBarItem");

        // initTabs puts the toolbar back to a baseline state; each tab handler then shows only its
        // own extras. On the home tab the coupon button depends on couponEntrance and the badge on
        // coupon_mark.
        initTabs();
        segmentedGroup.setVisibility(View.VISIBLE);
        if (couponEntrance) {
            btnCoupon.setVisibility(View.VISIBLE);
        }
        if (coupon_mark) {
            couponMark.setVisibility(View.VISIBLE);
        }
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tabItem2)
    public void onItem2_Click() {

        MobclickAgent.onEvent(MainActivity.this, "main_discoverPage_tabBarItem");

        initTabs();
        searchBar.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tabItem3)
    public void onItem3_Click() {
        initTabs();
        txtCity.setVisibility(View.GONE);
        imgLabel.setVisibility(View.GONE);
        txtStore.setVisibility(View.VISIBLE);
        imgQrcode.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.tabItem4)
    public void onItem4_Click() {

        MobclickAgent.onEvent(MainActivity.this, "main_myProfilePage_tabBarItem");

        initTabs();
        // The profile tab hides the whole toolbar and its divider, and initTabs shows them again
        // when another tab is picked.
        toolbar.setVisibility(View.GONE);
        split.setVisibility(View.GONE);
        txtCity.setVisibility(View.GONE);
        imgLabel.setVisibility(View.GONE);
        txtLabel.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(3);
    }

    @OnClick(R.id.btn_recommend)
    public void getHomeFragment() {
        // The indicator slides back to its start position in 100 ms, and the two labels swap
        // colours so the selected side reads white.
        animationView.animate()
                .translationX(0)
                .setDuration(100)
                .start();
        animationView.setBackgroundResource(R.drawable.switch_button_left_bg);
        btnRecommend.setTextColor(getResources().getColor(R.color.white));
        btnSubscribe.setTextColor(getResources().getColor(R.color.organe_yellow));

        // 1 marks the recommend side and 2 the subscribe side for whoever listens for HomeEvent on
        // the bus.
        HomeEvent homeEvent = new HomeEvent(1);
        GlobalBus.post(homeEvent);
    }

    @OnClick(R.id.btn_subscribe)
    public void getSubscribe() {
        // The indicator moves right by the subscribe button's width, so its target position is
        // fixed only after that button has been laid out.
        animationView.animate()
                .translationX(btnSubscribe.getWidth())
                .setDuration(100)
                .start();
        animationView.setBackgroundResource(R.drawable.switch_button_right_bg);
        btnRecommend.setTextColor(getResources().getColor(R.color.organe_yellow));
        btnSubscribe.setTextColor(getResources().getColor(R.color.white));

        HomeEvent homeEvent = new HomeEvent(2);
        GlobalBus.post(homeEvent);
    }

    @OnClick(R.id.search_bar)
    public void search_Click() {

        MobclickAgent.onEvent(MainActivity.this, "discover_search_button");

        Intent intent = new Intent(MainActivity.this, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_qrcode)
    public void getQrcode() {
        // Scanning needs a login; without one the user goes to the login screen, and the scanner
        // is not opened afterwards.
        if (login_status) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btnCoupon)
    public void onCoupon() {
        // Only the badge flag is cleared here. The button stays visible, because it depends on
        // couponEntrance.
        coupon_mark = false;
        couponMark.setVisibility(View.GONE);
        startActivity(new Intent(this, CouponEventActivity.class));
    }

    @OnClick(R.id.couponMark)
    public void onCouponMark() {
        onCoupon();
    }

    @Override
    public void onMultiLogin() {
        // The receiver's callback is passed on as a bus event, so onMuiltiLogin below does the
        // actual sign-out.
        GlobalBus.post(new MultiClientLoginEvent());
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        login_status = true;

        startService(new Intent(MainActivity.this, MessageService.class));
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;

        stopService(new Intent(MainActivity.this, MessageService.class));
    }

    @Subscribe
    public void onCityChose(CityChangedEvent event) {
        // A city change hides the coupon UI and clears the badge until getCouponEntrance reports
        // whether the new city has an entrance.
        cityCode = event.getCityCode();
        cityName = event.getCityName();
        // UI
        txtCity.setText(cityName);
        coupon_mark = false;
        couponMark.setVisibility(View.GONE);
        btnCoupon.setVisibility(View.GONE);
        // refresh
        getCouponEntrance();
    }

    @Subscribe
    public void onMuiltiLogin(MultiClientLoginEvent event) {
        // tags
        JPushInterface.setAliasAndTags(MainActivity.this, "", new HashSet<>());
        // token
        sp.edit().putInt("Status_Login", 0).apply();
        sp.edit().remove("Token").apply();
        // 订阅缓存
        sp.edit().remove("MySubscribe").apply();
        // 用户缓存
        CacheUtil.deleteUserCache(this);
        CacheUtil.deleteAllProfileCache(this);
        // 通知登出
        GlobalBus.post(new LogoutEvent());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的账号已在另一个客户端登录，您被迫下线。");
        builder.setPositiveButton("确定", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initView() {

        // With no launch extras, the coupon flags keep their false defaults and the coupon views
        // keep whatever the layout gives them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            couponEntrance = bundle.getBoolean("couponEntrance");
            if (couponEntrance) {
                btnCoupon.setVisibility(View.VISIBLE);
                couponMark.setVisibility(View.VISIBLE);
                coupon_mark = true;
            } else {
                btnCoupon.setVisibility(View.GONE);
                couponMark.setVisibility(View.GONE);
                coupon_mark = false;
            }

            String advert = bundle.getString("advert");
            if (!TextUtils.isEmpty(advert)) {
                // The advert opens only when DateTimeUtil accepts the gap since the stored time.
                // The time is saved only when an advert is actually shown, and 0 is used if none
                // has been shown yet.
                long advertTime = sp.getLong("advertTime", 0);
                long currentTime = new Date().getTime();
                if (DateTimeUtil.checkAdvertTime(advertTime, currentTime)) {
                    Intent intent = new Intent(this, AdvertActivity.class);
                    intent.putExtra("url", advert);
                    startActivity(intent);

                    sp.edit().putLong("advertTime", currentTime).apply();
                }
            }
            String versionStatus = bundle.getString("version_status");
            if (!TextUtils.isEmpty(versionStatus)) {
                // SUGGEST_UPDATE shows the update dialog at most once a day, as decided by
                // whetherOneDay. ERROR only shows a toast, and any other value is ignored.
                if (versionStatus.equals("SUGGEST_UPDATE")) {
                    if (whetherOneDay()) {
                        Toast.makeText(this, "有更新啦", Toast.LENGTH_SHORT).show();
                        String updateContent = bundle.getString("update_content");
                        UpdateVersionDialog dialog = new UpdateVersionDialog(this, updateContent);
                        dialog.show();
                    }
                } else if (versionStatus.equals("ERROR")) {
                    Toast.makeText(this, "版本获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // No prompt is shown when locationCode is "other". Otherwise, if the located city differs
        // from the chosen one, the event is handled by onCityChanged, which asks the user whether
        // to switch.
        if (!"other".equals(locationCode)) {
            if (!locationCode.equals(cityCode)) {
                GlobalBus.post(new NotifyCityChangeEvent(locationCode, locationName));
            }
        }

        // check only changes the radio selection without firing the tab's click listener, so
        // onItem1_Click does not run and the home toolbar state is set up by hand right after.
        tab.check(R.id.tabItem1);
        txtCity.setText(cityName);
        segmentedGroup.setVisibility(View.VISIBLE);

        // Starts with the recommend side highlighted, to match the indicator's start position.
        btnRecommend.setTextColor(getResources().getColor(R.color.white));

        initViewPager();
    }

    private void initTabs() {
        toolbar.setVisibility(View.VISIBLE);
        split.setVisibility(View.VISIBLE);
        txtCity.setVisibility(View.VISIBLE);
        imgLabel.setVisibility(View.VISIBLE);
        txtLabel.setVisibility(View.GONE);
        txtStore.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
        segmentedGroup.setVisibility(View.GONE);
        btnCoupon.setVisibility(View.GONE);
        imgQrcode.setVisibility(View.GONE);
        couponMark.setVisibility(View.GONE);
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();

        // The order of this list sets pager positions 0 to 3, which the four tab handlers and the
        // home-page check in getCouponEntrance rely on.
        list.add(HomeFragment.newInstance());
        list.add(DiscoverFragment.newInstance());
        list.add(MerchantFragment.newInstance());
        list.add(UserFragment.newInstance());

        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), list));
        viewPager.setCurrentItem(0);
        // A limit of 4 is more than the three other pages, so all four fragments stay alive when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
    }

    private void initReceiver() {

        MyReceiver.mListeners.add(this);

    }

    private void initService() {
        startService(new Intent(MainActivity.this, LocationService.class));

        if (login_status) {
            startService(new Intent(MainActivity.this, MessageService.class));
        }
    }

    /**
     * Returns true once something has been popped. It tries this manager's own back stack first,
     * then walks into each visible fragment's child manager. Example: with an empty top-level
     * stack and a visible fragment whose child stack has one entry, that entry is popped and the
     * result is true.
     */
    private boolean onBackPressed(FragmentManager fm) {
        if (null != fm) {
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }

            List<Fragment> fragList = fm.getFragments();
            if (null != fragList && fragList.size() > 0) {
                for (Fragment frag : fragList) {
                    if (null != frag && frag.isVisible() && onBackPressed(frag.getChildFragmentManager())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true at most once every 24 hours (86,400,000 ms) and saves the current time whenever
     * it does. When no time has been stored yet it reads 0, so the first call returns true.
     */
    private Boolean whetherOneDay() {
        //获得上次访问的时间
        SharedPreferences settings = getSharedPreferences("versionTime", 0);
        // Uses its own preferences file, separate from sp, so the update-prompt time is kept apart
        // from the rest of the app's settings.
        Long time = settings.getLong("time", 0);
        //判断时间间隔是否超过1天(1000 * 60 * 60 * 24 ms)
        if ((System.currentTimeMillis() - time) > 1000 * 60 * 60 * 24) {
            //保存本次访问的时间
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("time", System.currentTimeMillis());
            editor.apply();
            return true;
        } else
            return false;
    }

    @Subscribe
    public void onCityChanged(final NotifyCityChangeEvent event) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("定位提示");
        builder.setMessage("系统定位到您在" + event.getCityName() + "，是否进行切换呢?");
        // The positive button only closes the dialog, while the negative button carries the switch
        // action.
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen city is saved before the event goes out, and
                // onCityChose(CityChangedEvent) here then updates the label and asks for the
                // coupon entrance again.
                sp.edit().putString("City_Name", event.getCityName()).apply();
                sp.edit().putString("City_Code", event.getCityCode()).apply();

                GlobalBus.post(new CityChangedEvent(event.getCityCode(), event.getCityName()));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void getCouponEntrance() {
        // The progress dialog is dismissed in both the success and the error callback, so it does
        // not stay on screen after either result.
        dialog.show();
        // Each call replaces the stored subscription, and onDestroy cancels whichever one was
        // stored last.
        subscription = restClient.getCouponEntrance(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EntranceEnvelope>() {
                    @Override
                    public void call(EntranceEnvelope envelope) {

                        // Only status 200 updates the coupon state; any other status goes to
                        // ErrorHandler and leaves the flags as they were.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            couponEntrance = envelope.getContent().isExistCouponEntrance();
                            if (couponEntrance) {
                                coupon_mark = true;
                                // The button and badge appear right away only while the home page
                                // is showing. Otherwise onItem1_Click shows them when the user
                                // returns, based on the flags set here.
                                if (viewPager.getCurrentItem() == 0) {
                                    couponMark.setVisibility(View.VISIBLE);
                                    btnCoupon.setVisibility(View.VISIBLE);
                                }
                            } else {
                                coupon_mark = false;
                                couponMark.setVisibility(View.GONE);
                                btnCoupon.setVisibility(View.GONE);
                            }
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }

                        dialog.dismiss();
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
