/*
 * Final step of a third-party login when the phone number already has an account: shows that
 * account's name, résumé and avatar, takes its password, and logs in while binding the third-party
 * id to it. onNext validates the password and calls loginAndBind; a 200 status chains into
 * addProfileCache, which fetches the account, stores profile and user caches, marks the login in
 * shared preferences, posts a RegisterEvent and finishes. The progress dialog shown in onNext is
 * dismissed on every failure path and after the account response. Both network subscriptions are
 * kept so onDestroy can cancel them.
 */
package me.quaralin.wawa.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.RegisterEvent;
import me.quaralin.wawa.dao.cache.RegisterCache;
import me.quaralin.wawa.service.domain.LoginBind;
import me.quaralin.wawa.service.domain.User;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.util.Validation;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ThirdLoginPasswordActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.edtPassword)
    EditText edtPassword;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtResume)
    TextView txtResume;

    /**
     * Set to this in initView and used as the context for the analytics events.
     */
    private Context mContext;
    private ProgressDialog dialog;
    private String deviceId;
    private SharedPreferences sp;
    private RestClient restClient;
    private RegisterCache registerCache;
    /**
     * subscription holds the login request and cacheSubscription the follow-up account request;
     * onDestroy unsubscribes both so their callbacks stop being delivered once the activity is
     * gone.
     */
    private Subscription subscription;
    private Subscription cacheSubscription;

    private boolean PASSWORD_HIDE = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_password);
        ButterKnife.inject(this);
        // These come from getAndroidComponent and must be set before any click reaches onNext,
        // which reads deviceId, restClient and dialog.
        deviceId = getAndroidComponent().getDeviceId();
        sp = getAndroidComponent().getSharedPreferences();
        restClient = getAndroidComponent().getRestClient();
        dialog = new ProgressDialog(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (cacheSubscription != null) {
            cacheSubscription.unsubscribe();
            cacheSubscription = null;
        }
        ButterKnife.reset(this);
    }

    @OnClick(R.id.edtPassword)
    public void OnPassword() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_login_password_textField");
    }

    @OnClick(R.id.btnSubmit)
    public void onNext() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_login_finish_button");
        String strPassword = edtPassword.getText().toString();
        // The request is built only when verifyPassword returns true; otherwise nothing is sent
        // and the dialog stays hidden.
        if (Validation.verifyPassword(this, strPassword)) {
            dialog.show();

            LoginBind loginBind = new LoginBind();
            loginBind.setDeviceId(deviceId);
            // ThirdLoginPhoneActivity sets the phone number on registerCache before starting this
            // screen; the third-party user id is sent only in the form SecurityUtil.encrypt
            // returns.
            loginBind.setMobileNumber(registerCache.getPhoneNumber());
            loginBind.setPassword(strPassword);
            loginBind.setThirdPartyAccount(SecurityUtil.encrypt(registerCache.getUserId()));
            loginAndBind(loginBind);
        }
    }

    private void initView() {
        mContext = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // registerCache is only stored here for onNext, while the user extra is used only for
            // display.
            registerCache = (RegisterCache) bundle.get("registerCache");
            User wawaUser = (User) bundle.get("user");
            if (wawaUser != null) {
                txtName.setText(wawaUser.getName());
                if (!TextUtils.isEmpty(wawaUser.getResume())) {
                    txtResume.setText(wawaUser.getResume());
                } else {
                    // Without a résumé a fixed placeholder text is shown instead.
                    txtResume.setText("这个家伙很懒，什么都没有留下");
                }

                // Both the avatar object and its URL are checked, and with either missing
                // imageAvatar keeps its inflated image.
                if (wawaUser.getAvatar() != null && !TextUtils.isEmpty(wawaUser.getAvatar().getUrl()))
                    ImageUtil.loadAvatar(ThirdLoginPasswordActivity.this, wawaUser.getAvatar().getUrl(), imageAvatar);
            }
        }
    }

    private void loginAndBind(LoginBind loginBind) {
        // The request runs on the io scheduler and callbacks run on the main thread, so
        // dialog.dismiss in them is called on the main thread.
        subscription = restClient.loginAndBind(loginBind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnvelope>() {
                    @Override
                    public void call(UserEnvelope userEnvelope) {
                        // Only status 200 counts as success; any other status, or a thrown error,
                        // logs a failure event, dismisses the dialog and hands the problem to
                        // ErrorHandler.
                        if (userEnvelope.getMeta().getStatusCode() == 200) {
                            Set<String> set = new HashSet<>();
                            // Dashes are stripped from both the device id tag and the account id
                            // alias before they go to JPush, so for example a device id of the
                            // form aaaa-bbbb becomes the tag aaaabbbb.
                            set.add(deviceId.replaceAll("-", ""));
                            JPushInterface.setAliasAndTags(ThirdLoginPasswordActivity.this, userEnvelope.getContent().getAccountId().replaceAll("-", ""), set);
                            MobclickAgent.onEvent(mContext, "thirdPartLogin_login_succeeded");
                            // The dialog stays open here because addProfileCache dismisses it when
                            // the account request ends.
                            addProfileCache(userEnvelope);
                        } else {
                            MobclickAgent.onEvent(mContext, "thirdPartLogin_login_failed");
                            dialog.dismiss();
                            ErrorHandler.postMeta(userEnvelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MobclickAgent.onEvent(mContext, "thirdPartLogin_login_failed");
                        dialog.dismiss();
                        ErrorHandler.postException(throwable);

                    }
                });
    }

    private void addProfileCache(final UserEnvelope userEnvelope) {
        // Runs only after a successful login, using the account id from that login response.
        cacheSubscription = restClient.getAccount(userEnvelope.getContent().getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountEnvelope>() {
            @Override
            public void call(AccountEnvelope accountEnvelope) {
                if (accountEnvelope.getMeta().getStatusCode() == 200) {
                    // Both caches, the login flag and the subscribed tags are written before
                    // RegisterEvent is posted and the screen finishes.
                    CacheUtil.addProfileCache(ThirdLoginPasswordActivity.this, accountEnvelope.getContent());
                    CacheUtil.addUserCache(ThirdLoginPasswordActivity.this, userEnvelope.getContent());

                    // Status_Login is set to 1 and MySubscribe to the tags joined by
                    // CacheUtil.listToString; each apply commits its own editor, so they are two
                    // separate edits.
                    sp.edit().putInt("Status_Login", 1).apply();
                    sp.edit().putString("MySubscribe", CacheUtil.listToString(userEnvelope.getContent().getSubscribedArticleTags())).apply();


                    GlobalBus.post(new RegisterEvent());
                    finish();
                } else {
                    // On a non-200 account status nothing is cached, no event is posted, and the
                    // screen stays open once the dialog closes.
                    ErrorHandler.postMeta(accountEnvelope.getMeta());
                }
                // Dismissed on both branches, after finish on success.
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
