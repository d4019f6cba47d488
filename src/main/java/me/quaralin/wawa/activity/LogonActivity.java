/*
 * Runs the startup splash: it plays a frame animation, then drives a fixed chain of network and
 * location steps before opening MainActivity. Each step is an Rx request run on an io thread and
 * observed on the main thread. Its callback sends one message code to LogonHandler, whose switch
 * starts the next step. The order is version check, advert, coupon entrance, location, city,
 * dictionary, then token login when login_status is set. Results gathered on the way are held in
 * fields and passed to MainActivity as extras by startMainActivity. onDestroy unsubscribes every
 * request field and drops queued messages.
 */
package me.quaralin.wawa.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.AdvertEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityLocationEnvelope;
import me.quaralin.wawa.service.domain.envelope.DictionaryEnvelope;
import me.quaralin.wawa.service.domain.envelope.EntranceEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.MetaDataUtil;
import me.quaralin.wawa.util.NetUtil;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.util.VersionUtil;
import me.quaralin.wawa.view.OlderVersionDIalog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LogonActivity extends BaseActivity {

    /**
     * The city code taken from the component in onCreate. The coupon and login requests send this
     * value, not the city that loadCity later writes to preferences.
     */
    private String cityCode;
    /**
     * Each request keeps its Subscription in one of these fields so onDestroy can unsubscribe it.
     * A step that never ran leaves its field null, and onDestroy skips it.
     */
    private Subscription subscription;//session
    private Subscription versionscription;
    private Subscription geoSubscription;//定位
    private Subscription locationSubscription;//city
    private Subscription advertSubscription;//广告
    private Subscription entranceSubscription;//券入口
    private Subscription dictionarySubscription;//字典
    private Subscription cacheSubscription;
    /**
     * Every step callback posts here. The handler is built with the activity on the main thread
     * and picks the next step from the message code.
     */
    private LogonHandler handler = new LogonHandler(this);///handler
    /**
     * Set only by a successful location fix. It stays null when all three location attempts fail,
     * and login still passes it to SecurityUtil in that case.
     */
    private GeoPoint geoPoint;
    private MapSdkTool mapSdkTool;
    private SharedPreferences sp;
    private String deviceId;
    /**
     * Counts location retries. Case 12 allows two, so there are at most three attempts in all.
     */
    private int locationCount = 0;
    private boolean login_status;
    /**
     * Null, "ERROR" or "SUGGEST_UPDATE"; it is sent to MainActivity as version_status.
     */
    private String versionStatus;
    /**
     * Stays null unless the advert request returns 200 with content.
     */
    private String advertUrl;
    /**
     * Set only together with SUGGEST_UPDATE, and holds the newest map's values in bracketed list
     * form.
     */
    private String upgradeDescription;
    /**
     * False unless the entrance request returns 200 with the flag set.
     */
    private boolean couponEntrance;
    private RestClient restClient;
    /**
     * These views are bound by LogonActivity$$ViewInjector on ButterKnife.inject and nulled again
     * by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.logon_animation_list)
    ImageView imgAnimationList;
    @InjectView(R.id.logon_animation_magnifier)
    RelativeLayout layoutAnimation;
    @InjectView(R.id.imgLog)
    ImageView imgLog;
    @InjectView(R.id.logon_text)
    ImageView imgText;
    private AnimationDrawable animationDrawable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon);
        // The component injection runs first because the getters below read from it. ButterKnife
        // must bind the views before initView touches them.
        getAndroidComponent().inject(this);
        ButterKnife.inject(this);

        this.deviceId = getAndroidComponent().getDeviceId();
        this.login_status = getAndroidComponent().getLoginStatus();
        this.sp = getAndroidComponent().getSharedPreferences();
        this.restClient = getAndroidComponent().getRestClient();
        this.mapSdkTool = getAndroidComponent().getMapSdkTool();
        this.cityCode = getAndroidComponent().getCityCode();

        // initView uses sp, restClient and the bound views, so it runs only after all of them are
        // set.
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending result from reaching its callback, so no step posts a new
        // message after teardown.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (entranceSubscription != null) {
            entranceSubscription.unsubscribe();
            entranceSubscription = null;
        }

        if (cacheSubscription != null) {
            cacheSubscription.unsubscribe();
            cacheSubscription = null;
        }

        if (versionscription != null) {
            versionscription.unsubscribe();
            versionscription = null;
        }

        if (geoSubscription != null) {
            geoSubscription.unsubscribe();
            geoSubscription = null;
        }

        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
            locationSubscription = null;
        }

        if (advertSubscription != null) {
            advertSubscription.unsubscribe();
            advertSubscription = null;
        }

        if (dictionarySubscription != null) {
            dictionarySubscription.unsubscribe();
            dictionarySubscription = null;
        }

        // Passing null removes every pending message and callback of this handler, whatever its
        // code.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        // The resource is an animation list, so the cast yields an AnimationDrawable;
        // startMainActivity later stops it.
        imgAnimationList.setImageResource(R.drawable.animation_list_start);
        animationDrawable = (AnimationDrawable) imgAnimationList.getDrawable();
        animationDrawable.start();
        // Only the sogou and qihu channels show a logo, matched without regard to case. Any other
        // channel, a null name included, hides imgLog.
        String appChannel = MetaDataUtil.getChannelName(this);
        if ("sogou".equalsIgnoreCase(appChannel)) {
            imgLog.setVisibility(View.VISIBLE);
            imgLog.setBackgroundResource(R.drawable.ic_sougou_logo);
        } else if ("qihu".equalsIgnoreCase(appChannel)) {
            imgLog.setVisibility(View.VISIBLE);
            imgLog.setBackgroundResource(R.drawable.ic_qihu_logo);
        } else {
            imgLog.setVisibility(View.GONE);
        }
        // Clearing the old city code means a failed or non-200 city lookup leaves no code at all.
        // loadCity otherwise writes a fresh id or "other".
        sp.edit().remove("Location_Code").apply();
        int networkState = NetUtil.getNetworkState(this);
        // A network state of 0 shows a toast and replaces this screen with NetErrorActivity, and
        // no request starts.
        if (networkState == 0) {
            Toast.makeText(this, "网络异常，请检查您的网络设置后重试", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, NetErrorActivity.class);
            startActivity(intent);
            finish();
        } else {
            checkVersion();//版本过低则提示下载最新版本，没有就继续。
        }
    }

    /**
     * Reached from both version outcomes. A 200 with null content still sends 61 and leaves
     * advertUrl null. Because 61 and 62 both lead to the coupon step, the advert never holds up
     * startup.
     */
    private void getAdvert() {
        advertSubscription = restClient.getAdvert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AdvertEnvelope>() {
                    @Override
                    public void call(AdvertEnvelope advertEnvelope) {
                        if (advertEnvelope.getMeta().getStatusCode() == 200) {
                            if (advertEnvelope.getContent() != null) {
                                advertUrl = advertEnvelope.getContent().getUrl();
                            }
                            handler.sendEmptyMessage(61);
                        } else {
                            handler.sendEmptyMessage(62);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(62);
                    }
                });
    }

    /**
     * Uses the cityCode from onCreate. Any non-200 status or error sends 32 and leaves
     * couponEntrance false; both codes move on to location.
     */
    private void getCouponEntrance() {
        entranceSubscription = restClient.getCouponEntrance(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EntranceEnvelope>() {
                    @Override
                    public void call(EntranceEnvelope entranceEnvelope) {
                        if (entranceEnvelope.getMeta().getStatusCode() == 200) {
                            couponEntrance = entranceEnvelope.getContent().isExistCouponEntrance();
                            handler.sendEmptyMessage(31);
                        } else {
                            handler.sendEmptyMessage(32);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(32);
                    }
                });

    }

    /**
     * Can run up to three times through case 12. A fix stores the coordinates as strings under
     * latitude and longitude and sends 11. Message 11 is the only path to loadCity, so geoPoint is
     * set whenever loadCity runs.
     */
    private void initLocation() {
        geoSubscription = mapSdkTool.getLastKnownLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MapLocation>() {
                    @Override
                    public void call(MapLocation mapLocation) {
                        geoPoint = mapLocation.getGeoPoint();
                        sp.edit().putString("latitude", String.valueOf(geoPoint.latitude)).apply();
                        sp.edit().putString("longitude", String.valueOf(geoPoint.longitude)).apply();
                        handler.sendEmptyMessage(11);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(12);
                        ErrorHandler.postException(throwable);
                    }
                });

    }

    private void loadCity() {
        locationSubscription = restClient.getCityLocation(geoPoint.latitude, geoPoint.longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CityLocationEnvelope>() {
                    @Override
                    public void call(CityLocationEnvelope cityLocationEnvelope) {
                        // A status other than 200 continues to the dictionary step, as a failed
                        // request does.
                        if (cityLocationEnvelope.getMeta().getStatusCode() == 200) {
                            // A located city stores both its id and its name. A 200 with no
                            // located city stores "other" as the code and writes no name.
                            if (cityLocationEnvelope.getContent().getLocatedCity() != null) {
                                sp.edit().putString("Location_Code", cityLocationEnvelope.getContent().getLocatedCity().getId()).apply();
                                sp.edit().putString("Location_Name", cityLocationEnvelope.getContent().getLocatedCity().getName()).apply();
                                handler.sendEmptyMessage(21);
                            } else {
                                sp.edit().putString("Location_Code", "other").apply();
                                handler.sendEmptyMessage(22);
                            }
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(22);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void loadDictionary() {
        dictionarySubscription = restClient.getDictionary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DictionaryEnvelope>() {
                    @Override
                    public void call(DictionaryEnvelope dictionaryEnvelope) {
                        // Only on 200 is the dictionary cache replaced, with every entry deleted
                        // before the new content is added. Otherwise the previous cache stays.
                        // Either code then moves on to login or MainActivity.
                        if (dictionaryEnvelope.getMeta().getStatusCode() == 200) {
                            CacheUtil.deleteAllDictionaryCache(LogonActivity.this);
                            CacheUtil.addDictionaryCache(LogonActivity.this, dictionaryEnvelope.getContent());
                            handler.sendEmptyMessage(71);
                        } else {
                            handler.sendEmptyMessage(72);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(72);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void checkVersion() {
        versionscription = restClient.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        versionStatus = "ERROR";
                        handler.sendEmptyMessage(52);
                    }

                    @Override
                    public void onNext(Map[] versionMaps) {
                        compareVersion(versionMaps);
                    }
                });
    }

    /**
     * versionMaps is read with the oldest entry first and the newest last; each map's key set
     * gives a version name. The installed name is the literal below.
     */
    private void compareVersion(Map[] versionMaps) {
        String versionName = "2.10.3";
        // keySet().toString() gives the bracketed list form, and the substring between [ and ]
        // recovers the key. For example, a single key 2.9.0 prints as [2.9.0] and becomes 2.9.0.
        String oldestVersionName = versionMaps[0].keySet().toString();
        oldestVersionName = oldestVersionName.substring(oldestVersionName.indexOf("[") + 1, oldestVersionName.indexOf("]"));
        VersionUtil.pointAmount(oldestVersionName);
        // A true result here shows the toast and the dialog and sends no message, so the startup
        // chain stops on this screen.
        boolean olderThanOldest = VersionUtil.whetherUpdate(versionName, oldestVersionName);
        /* 比最老的版本都老,会弹出不容忽视的的对话框 */
        if (olderThanOldest) {
            Toast.makeText(this, "版本太低了，请下载最新版本", Toast.LENGTH_LONG).show();

            /* 弹出对话框 */
            OlderVersionDIalog dialog = new OlderVersionDIalog(this);
            dialog.show();

        } else {/* 比最老的新，则检查是否建议更新到最新版本 */
            // The last map is compared the same way. A true result sets SUGGEST_UPDATE, and a
            // false one leaves versionStatus null; both send 51.
            String newestVersionName = versionMaps[versionMaps.length - 1].keySet().toString();
            newestVersionName = newestVersionName.substring(newestVersionName.indexOf("[") + 1, newestVersionName.indexOf("]"));
            boolean olderThanNewest = VersionUtil.whetherUpdate(versionName, newestVersionName);
            if (olderThanNewest) {
                // values().toString() keeps the brackets, so a description Fixes is stored as
                // [Fixes].
                String str = versionMaps[versionMaps.length - 1].values().toString();
                versionStatus = "SUGGEST_UPDATE";
                upgradeDescription = str;
            }
            handler.sendEmptyMessage(51);
        }
    }

    private void login() {
        // Reached only when login_status is set. The request carries deviceId, cityCode and
        // SecurityUtil's extension built from deviceId and geoPoint. geoPoint may be null if
        // location failed.
        subscription = restClient.loginWithToken(deviceId, cityCode, SecurityUtil.getSecExtension(deviceId, geoPoint))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnvelope>() {
                    @Override
                    public void call(UserEnvelope userEnvelope) {
                        if (userEnvelope.getMeta().getStatusCode() == 200) {
                            // On 200 the push alias is the account id and the only tag is the
                            // device id, both with hyphens removed; for example, a-b-c becomes
                            // abc. The profile fetch then leads on to MainActivity.
                            Set<String> deviceIdSet = new HashSet<>();
                            deviceIdSet.add(deviceId.replaceAll("-", ""));
                            JPushInterface.setAliasAndTags(LogonActivity.this, userEnvelope.getContent().getAccountId().replaceAll("-", ""), deviceIdSet);
                            addProfileCache(userEnvelope);
                        } else if (userEnvelope.getMeta().getStatusCode() == 10000 || userEnvelope.getMeta().getStatusCode() == 11000) {
                            cleanCache();
                        } else {
                            // Any other failed status reports the meta, and startup still moves
                            // on to MainActivity.
                            ErrorHandler.postMeta(userEnvelope.getMeta());
                            startMainActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Each error branch reaches MainActivity, directly or through cleanCache,
                        // before the throwable is reported.
                        if (throwable instanceof MetaException) {
                            if (((MetaException) throwable).getStatusCode() == 10000 || ((MetaException) throwable).getStatusCode() == 11000) {
                                cleanCache();
                            } else {
                                startMainActivity();
                            }
                        } else {
                            startMainActivity();
                        }
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    /**
     * The user and profile caches are cleared only once the account request succeeds. If that
     * request fails, both keep their old content and the screen still moves on.
     */
    private void addProfileCache(final UserEnvelope userEnvelope) {
        cacheSubscription = restClient.getAccount(userEnvelope.getContent().getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountEnvelope>() {
                    @Override
                    public void call(AccountEnvelope accountEnvelope) {
                        if (accountEnvelope.getMeta().getStatusCode() == 200) {
                            // The old user and profile caches are deleted before the new ones are
                            // added, so each is replaced rather than merged.
                            CacheUtil.deleteUserCache(LogonActivity.this);
                            CacheUtil.deleteAllProfileCache(LogonActivity.this);
                            CacheUtil.addProfileCache(LogonActivity.this, accountEnvelope.getContent());
                            CacheUtil.addUserCache(LogonActivity.this, userEnvelope.getContent());
                            // Status_Login 1 marks a logged-in state, and cleanCache sets it back
                            // to 0. MySubscribe keeps the subscribed tags as one string built by
                            // CacheUtil.listToString.
                            sp.edit().putInt("Status_Login", 1).apply();
                            sp.edit().putString("MySubscribe", CacheUtil.listToString(userEnvelope.getContent().getSubscribedArticleTags())).apply();
                            startMainActivity();
                        } else {
                            ErrorHandler.postMeta(accountEnvelope.getMeta());
                            startMainActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                        startMainActivity();
                    }
                });

    }

    /**
     * Sets Status_Login to 0 and drops the stored token and both caches, then opens MainActivity
     * with that state cleared.
     */
    private void cleanCache() {
        sp.edit().putInt("Status_Login", 0).apply();
        sp.edit().remove("Token").apply();
        CacheUtil.deleteUserCache(LogonActivity.this);
        CacheUtil.deleteAllProfileCache(LogonActivity.this);
        startMainActivity();
    }

    /**
     * Each branch that finishes startup ends here. It stops the frame animation and hides the
     * logo, text and list. It then scales layoutAnimation eightfold in both axes over 500 ms and
     * launches MainActivity after a matching 500 ms delay, so the zoom finishes first.
     */
    private void startMainActivity() {
        animationDrawable.stop();
        imgAnimationList.setVisibility(View.GONE);
        imgText.setVisibility(View.GONE);
        imgLog.setVisibility(View.GONE);
        if (layoutAnimation != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(layoutAnimation, "scaleX",
                    1,
                    8.0f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(layoutAnimation, "scaleY",
                    1,
                    8.0f);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new LinearInterpolator());
            // play(...).with(...) runs the X and Y scales together, so the layout grows evenly
            // from 1 to 8.
            animatorSet.play(objectAnimatorX).with(objectAnimatorY);
            animatorSet.start();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(LogonActivity.this, MainActivity.class);
                intent.addCategory(Intent.CATEGORY_HOME);
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // finished instead of a new copy being stacked. finish() then removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // version_status and update_content may be null, advert is null when no advert URL
                // was received, and couponEntrance is false unless the entrance request set it.
                Bundle bundle = new Bundle();
                bundle.putString("version_status", versionStatus);
                bundle.putString("update_content", upgradeDescription);
                bundle.putString("advert", advertUrl);
                bundle.putBoolean("couponEntrance", couponEntrance);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    /**
     * A queued message does not keep the activity alive, because the handler holds only a weak
     * reference. As a nested class it may call the activity's private step methods and read its
     * private fields.
     */
    static class LogonHandler extends Handler {
        /**
         * 对Activity的弱引用，防止因Handler导致的内存泄露。
         */
        WeakReference<Activity> activityWeakReference;

        public LogonHandler(Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // The result is not null-checked before the switch uses it; onDestroy removes queued
            // messages, so none arrives after the activity is gone.
            LogonActivity activity = (LogonActivity) activityWeakReference.get();
            // Each step sends a success code ending in 1 or a failure code ending in 2. Except for
            // 12, both codes of a pair start the same next step, so a failure does not stop the
            // chain.
            switch (msg.what) {
                case 51:
                    activity.getAdvert();
                    break;

                case 52:
                    activity.getAdvert();
                    break;

                case 61:
                    activity.getCouponEntrance();
                    break;

                case 62:
                    activity.getCouponEntrance();
                    break;

                case 31:
                    activity.initLocation();
                    break;

                case 32:
                    activity.initLocation();
                    break;

                case 11:
                    activity.loadCity();
                    break;

                case 12:
                    // A location failure retries initLocation up to two more times (locationCount
                    // goes 0→1→2); the dictionary step follows once the last attempt has failed.
                    if (activity.locationCount < 2) {
                        activity.locationCount++;
                        activity.initLocation();
                    } else {
                        activity.loadDictionary();
                    }
                    break;

                case 21:
                    activity.loadDictionary();
                    break;

                case 22:
                    activity.loadDictionary();
                    break;

                case 71:
                    // login_status comes from the component in onCreate. Without it, startup skips
                    // the token login and opens MainActivity straight away.
                    if (activity.login_status) {
                        activity.login();
                    } else {
                        activity.startMainActivity();
                    }
                    break;

                case 72:
                    if (activity.login_status) {
                        activity.login();
                    } else {
                        activity.startMainActivity();
                    }
                    break;
            }
            // Runs after the switch for every code, including codes that no case matches.
            super.handleMessage(msg);
        }
    }
}
