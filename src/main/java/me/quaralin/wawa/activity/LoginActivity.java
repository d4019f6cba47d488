/*
 * Signs a user in either with phone and password or through a Weibo or WeChat account reached via
 * LoginUtil, whose callbacks arrive in onComplete, onCancel and onError. Both paths build a
 * LoginRequest and pass it to the private login method. A 200 reply leads to addProfileCache,
 * which fetches the account, stores the caches and login flag, posts a LoginEvent and closes the
 * screen. LoginHandler dismisses the dialog, logs analytics and shows a toast on the main thread
 * in response to numbered messages. Network subscriptions and pending messages are dropped in
 * onDestroy.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.RegisterEvent;
import me.quaralin.wawa.dao.cache.RegisterCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.service.domain.LoginRequest;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.type.Gender;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.LoginUtil;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.util.Validation;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends SwipeBackActivity implements LoginUtil.CallBack {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.edtPhone)
    EditText edtPhone;
    @InjectView(R.id.edtPassword)
    EditText edtPassword;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private String deviceId;
    private SharedPreferences sp;
    private String cityCode;
    private GeoPoint geoPoint;

    private ProgressDialog dialog;

    private RestClient restClient;

    /**
     * Kept so onDestroy can stop a pending login or account request. Each new request overwrites
     * the field.
     */
    private Subscription subscription;
    private Subscription cacheSubscription;

    private LoginUtil thirdLoginUtil;
    /**
     * Holds the activity only weakly. Messages 11, 21 and 30 are sent from subscription and
     * platform callbacks.
     */
    private LoginHandler handler = new LoginHandler(this);

    /**
     * Set to 0 by onSinaLogin and to 1 by onWechatLogin before the platform flow starts.
     * onComplete reads it to pick the user id prefix.
     */
    private int loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);

        // The device id, city code and location from the app component go into every LoginRequest
        // this screen sends.
        deviceId = getAndroidComponent().getDeviceId();
        sp = getAndroidComponent().getSharedPreferences();
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        geoPoint = getAndroidComponent().getGeoPoint();
        thirdLoginUtil = new LoginUtil(this, this);
        dialog = new ProgressDialog(this);

        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late reply from reaching callbacks that touch views and the dialog
        // after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (cacheSubscription != null) {
            cacheSubscription.unsubscribe();
            cacheSubscription = null;
        }
        // A null token removes every pending message and callback for this handler.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public void onComplete(Platform platform) {
        String userId = platform.getDb().getUserId();
        // With loginType 0, a platform id such as 12345 becomes sinaweibo:12345; otherwise it
        // becomes wechat:12345. thirdLogin then encrypts this prefixed id.
        if (loginType == 0) {
            userId = "sinaweibo:" + userId;
        } else {
            userId = "wechat:" + userId;
        }
        thirdLogin(platform, userId);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable t) {
        // Message 21 shows the install prompt toast. The error is still posted to ErrorHandler in
        // every case.
        if (t instanceof WechatClientNotExistException) {
            handler.sendEmptyMessage(21);
        }
        ErrorHandler.postException(t);
    }

    @OnClick(R.id.btnRegister)
    public void onRegister() {
        MobclickAgent.onEvent(this, "login_gotoRegisterPage_button");
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnReset)
    public void onReset() {
        MobclickAgent.onEvent(this, "login_forgetPassword_button");
        String phone = edtPhone.getText().toString().trim();
        Intent intent = new Intent(this, PasswordResetActivity.class);
        // The phone extra is set only for a non-empty trimmed value.
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", phone);
        }
        startActivity(intent);
    }

    @OnClick(R.id.btnSubmit)
    public void onLogin() {
        MobclickAgent.onEvent(this, "login_account_password_button");
        String phone = edtPhone.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        // Each check takes this activity as context, and && skips the password check when the
        // phone check fails. When either check fails, no dialog is shown and no request is sent.
        if (Validation.verifyMobilePhone(this, phone) && Validation.verifyPassword(this, password)) {
            dialog.show();

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setDeviceId(deviceId);
            loginRequest.setMobileNumber(phone);
            loginRequest.setPassword(password);
            loginRequest.setType("general");
            loginRequest.setCityId(cityCode);
            // Both login paths attach this extension, built from the device id and the location.
            loginRequest.setSe(SecurityUtil.getSecExtension(deviceId, geoPoint));
            login(loginRequest, new Callback() {
                @Override
                public void execute(UserEnvelope envelope) {
                    //添加JPush标签
                    Set<String> set = new HashSet<String>();
                    // The alias and tag are stripped of dashes, so an id like ab-12-cd reaches
                    // JPush as ab12cd. The alias is the account id and the single tag is the
                    // device id.
                    set.add(deviceId.replaceAll("-", ""));
                    JPushInterface.setAliasAndTags(LoginActivity.this, envelope.getContent().getAccountId().replaceAll("-", ""), set);
                    //添加登录缓存
                    addProfileCache(envelope);
                }
            });
        }
    }

    @OnClick(R.id.sina)
    public void onSinaLogin() {
        loginType = 0;

        MobclickAgent.onEvent(this, "login_weibo_button");
        thirdLoginUtil.sinaLogin();
    }

    @OnClick(R.id.wechat)
    public void onWechatLogin() {
        loginType = 1;
        MobclickAgent.onEvent(this, "login_weChat_button");
        thirdLoginUtil.wechatLogin();
    }

    @OnTextChanged(R.id.edtPhone)
    public void onPhoneChanged() {
        validate();
    }

    @OnTextChanged(R.id.edtPassword)
    public void onPasswordChange() {
        validate();
    }

    @Subscribe
    public void onRegister(RegisterEvent event) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Status_Login", 1);
        editor.apply();
        GlobalBus.post(new LoginEvent());
        finish();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard runs the same path as the submit button, including
                // its own validation. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onLogin();
                }
                return false;
            }
        });
    }


    private void validate() {
        String phone = edtPhone.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        // Submit is enabled when the trimmed phone is non-empty and the trimmed password has at
        // least six characters. For example, " abc12 " trims to five characters and keeps the
        // button disabled, while "abc123" enables it.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && password.length() >= 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }


    /*----------- private method ---------------*/
    private void login(final Platform platform, LoginRequest loginRequest, final Callback callback) {
        // The request runs on an io thread and its result arrives on the main thread. Status 200
        // hands the envelope to callback, and the dialog stays up until addProfileCache finishes.
        // Status 11008 dismisses the dialog and opens ThirdLoginIndexActivity with the platform's
        // profile. Any other status, or an error, dismisses the dialog through message 11 and
        // reports to ErrorHandler.
        subscription = restClient.login(loginRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserEnvelope>() {
            @Override
            public void call(UserEnvelope userEnvelope) {
                if (userEnvelope.getMeta().getStatusCode() == 200) {
                    if (callback != null) callback.execute(userEnvelope);
                } else if (userEnvelope.getMeta().getStatusCode() == 11008) {
                    //11008 是第三方登录账号没绑定过手机号
                    handler.sendEmptyMessage(11);
                    RegisterCache cacheUser = createRegisterCache(platform);

                    Intent intent = new Intent(LoginActivity.this, ThirdLoginIndexActivity.class);
                    intent.putExtra("registerCache", cacheUser);
                    startActivity(intent);
                } else {
                    handler.sendEmptyMessage(11);
                    ErrorHandler.postMeta(userEnvelope.getMeta());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handler.sendEmptyMessage(11);
                ErrorHandler.postException(throwable);
            }
        });
    }

    /**
     * Phone login has no platform, so it passes null for it.
     */
    private void login(LoginRequest loginRequest, final Callback callback) {
        login(null, loginRequest, callback);
    }


    private void thirdLogin(Platform platform, String userId) {
        // Message 30 only dismisses the dialog.
        handler.sendEmptyMessage(30);

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setDeviceId(deviceId);
        loginRequest.setType("thirdPartyAccount");
        loginRequest.setCityId(cityCode);
        loginRequest.setThirdPartyAccount(SecurityUtil.encrypt(userId));// 加密 Account
        loginRequest.setSe(SecurityUtil.getSecExtension(deviceId, geoPoint));
        login(platform, loginRequest, new Callback() {
            @Override
            public void execute(UserEnvelope envelope) {
                addProfileCache(envelope);
            }
        });
    }


    private RegisterCache createRegisterCache(Platform platform) {
        RegisterCache cacheUser = new RegisterCache();
        // The prefix and platform name come from the platform's own name, not from loginType. Any
        // platform other than SinaWeibo is stored as wechat.
        if (SinaWeibo.NAME.equals(platform.getName())) {
            cacheUser.setUserId("sinaweibo:" + platform.getDb().getUserId());
            cacheUser.setPlatform("sinaweibo");
        } else {
            cacheUser.setUserId("wechat:" + platform.getDb().getUserId());
            cacheUser.setPlatform("wechat");
        }
        cacheUser.setUserName(platform.getDb().getUserName());

        String gender = platform.getDb().getUserGender();
        // Gender codes m and f map to MALE and FEMALE; null or any other value becomes OTHER.
        if ("m".equals(gender)) {
            cacheUser.setGender(Gender.MALE.getValue());
        } else if ("f".equals(gender)) {
            cacheUser.setGender(Gender.FEMALE.getValue());
        } else {
            cacheUser.setGender(Gender.OTHER.getValue());
        }
        cacheUser.setAvatar(platform.getDb().getUserIcon());
        return cacheUser;
    }

    /**
     * Needs the login envelope's account id. Only a 200 account reply stores the profile and user
     * caches, sets Status_Login to 1, saves the subscribed tags as one string under MySubscribe,
     * posts LoginEvent and finishes. The dialog is dismissed on every outcome.
     */
    private void addProfileCache(final UserEnvelope envelope) {

        // The request runs on an io thread and its result is delivered on the main thread.
        cacheSubscription = restClient.getAccount(envelope.getContent().getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountEnvelope>() {
                               @Override
                               public void call(AccountEnvelope accountEnvelope) {
                                   if (accountEnvelope.getMeta().getStatusCode() == 200) {
                                       CacheUtil.addProfileCache(LoginActivity.this, accountEnvelope.getContent());
                                       CacheUtil.addUserCache(LoginActivity.this, envelope.getContent());
                                       sp.edit().putInt("Status_Login", 1).apply();
                                       sp.edit().putString("MySubscribe", CacheUtil.listToString(envelope.getContent().getSubscribedArticleTags())).apply();
                                       GlobalBus.post(new LoginEvent());
                                       finish();
                                   } else {
                                       ErrorHandler.postMeta(accountEnvelope.getMeta());
                                   }
                                   dialog.dismiss();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   dialog.dismiss();
                                   ErrorHandler.postException(throwable);
                               }
                           }

                );
    }



    /**
     * Static, with a weak reference, so queued messages do not keep a destroyed activity alive.
     * Cases 10 and 11 dismiss the dialog and log a success or failure event; 21 shows a toast; 30
     * only dismisses the dialog; other codes are ignored.
     */
    static class LoginHandler extends Handler {
        WeakReference<Activity> activityReference;

        public LoginHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            // Each case uses the activity without a check. onDestroy removes the messages queued by
            // then, but a platform callback arriving later can still send one.
            final LoginActivity activity = (LoginActivity) activityReference.get();
            switch (msg.what) {

                case 10:
                    activity.dialog.dismiss();
                    MobclickAgent.onEvent(activityReference.get(), "login_succeeded");
                    break;
                case 11:
                    activity.dialog.dismiss();
                    MobclickAgent.onEvent(activityReference.get(), "login_failed");
                    break;
                case 21:
                    Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    break;
                case 30:
                    activity.dialog.dismiss();
                    break;
            }

            super.handleMessage(msg);
        }

    }

    /**
     * Lets each login path choose what runs on a 200 reply. Phone login also registers the JPush
     * alias and tags, while third-party login only caches the profile.
     */
    private interface Callback {
        void execute(UserEnvelope envelope);
    }
}
