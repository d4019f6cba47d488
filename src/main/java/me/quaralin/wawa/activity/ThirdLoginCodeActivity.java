/*
 * Completes sign-up after a third-party login, using a RegisterCache passed as an intent extra.
 * The user enters the SMS captcha and a password, and optionally an invite code. onNext validates
 * the input and starts a chain of Rx requests that run on the io scheduler and call back on the
 * main thread: verifyCaptcha, then register, then addProfileCache, then getVouchers, each started
 * only from the previous step's success. Every outcome becomes a numbered message to
 * RegisterHandler, which dismisses the progress dialog, shows a toast and in most cases finishes
 * the activity. A separate Runnable on mHandler drives the resend-SMS countdown and shares the
 * status and countdownTime fields with that handler.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.RegisterEvent;
import me.quaralin.wawa.dao.cache.RegisterCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RegisterRequest;
import me.quaralin.wawa.service.domain.SMSMessage;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEnvelope;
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

public class ThirdLoginCodeActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.edtCode)
    EditText edtCode;
    @InjectView(R.id.btnSendSMS)
    Button btnSendSMS;
    @InjectView(R.id.edtPassword)
    EditText edtPassword;
    @InjectView(R.id.edtInviteCode)
    EditText edtInviteCode;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private RestClient restClient;
    private GeoPoint geoPoint;

    /**
     * Each request step keeps its own Subscription so onDestroy can cancel whichever steps are
     * still running.
     */
    private Subscription subscription;
    private Subscription smsSubscription;
    private Subscription verifySubscription;
    private Subscription cacheSubscription;
    private Subscription voucherSubscription;
    private RegisterCache registerCache;

    private String deviceId;
    private String cityCode;
    /**
     * While status is true the countdown keeps ticking. Case 32 sets it false, and any tick that
     * still runs then resets the button. countdownTime holds the seconds left and is put back to
     * 120 whenever a countdown ends.
     */
    private boolean status = true;
    private int countdownTime = 120;
    /**
     * mHandler only schedules the countdown runnable and is nulled in onDestroy. handler receives
     * the result codes of the request chain.
     */
    private Handler mHandler = new Handler();
    private RegisterHandler handler = new RegisterHandler(this);

    private Context mContext;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_code);
        // Fields marked @InjectView stay null until this call, so initView must come after it.
        ButterKnife.inject(this);

        // init
        geoPoint = getAndroidComponent().getGeoPoint();
        deviceId = getAndroidComponent().getDeviceId();
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();

        dialog = new ProgressDialog(this);

        // initView also sets mContext, which every analytics event uses. It loads registerCache as
        // well, and onNext, onSendSMS and the verify callback all read the phone number from it.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending countdown tick stops it from touching btnSendSMS after
        // ButterKnife.reset clears the view fields.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }
        // Unsubscribing drops any result not yet delivered, so no later step of the chain starts
        // once the screen is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (smsSubscription != null) {
            smsSubscription.unsubscribe();
            smsSubscription = null;
        }
        if (verifySubscription != null) {
            verifySubscription.unsubscribe();
            verifySubscription = null;
        }
        if (cacheSubscription != null) {
            cacheSubscription.unsubscribe();
            cacheSubscription = null;
        }
        if (voucherSubscription != null) {
            voucherSubscription.unsubscribe();
            voucherSubscription = null;
        }

        // Called after all subscriptions are cancelled and queued messages removed, so no callback
        // reads the view fields after they become null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnSubmit)
    public void onNext() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_register_finish_button");

        String code = edtCode.getText().toString();
        String pwd = edtPassword.getText().toString();

        // The captcha is checked first, then the password. The dialog is shown only after both
        // pass, so rejected input never leaves it open.
        if (!Validation.verifyCaptcha(this, code)) {
            return;
        }

        if (!Validation.verifyPassword(this, pwd)) {
            return;
        }

        dialog.show();
        SMSMessage smsMessage = new SMSMessage();
        // The captcha is verified for the phone number in registerCache under the "register"
        // business type, the same type sendSMS requests.
        smsMessage.setBizType("register");
        smsMessage.setMobileNumber(registerCache.getPhoneNumber());
        smsMessage.setCaptcha(code);

        verifyCaptcha(smsMessage);
    }

    @OnClick(R.id.btnSendSMS)
    public void onSendSMS() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_register_reSecurityCode_button");
        // Setting status true before sending lets the countdown run again even if an earlier send
        // failure set it false. The button stays disabled until the countdown ends or the send
        // fails.
        status = true;
        btnSendSMS.setEnabled(false);
        sendSMS(registerCache.getPhoneNumber());
    }

    @OnClick(R.id.edtPassword)
    public void onPassword() {
        // Only records an analytics event; the field's text is not touched here.
        MobclickAgent.onEvent(mContext, "thirdPartLogin_register_password_textField");
    }

    @OnClick(R.id.edtCode)
    public void OnCode() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_register_securityCode_textField");
    }

    private void initView() {
        mContext = this;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extras, or no registerCache among them, registerCache stays null and the avatar
        // view keeps whatever the layout gives it.
        if (getIntent().getExtras() != null) {
            registerCache = (RegisterCache) getIntent().getExtras().get("registerCache");

            if (registerCache != null) {
                if (!TextUtils.isEmpty(registerCache.getAvatar())) {
                    ImageUtil.loadAvatar(ThirdLoginCodeActivity.this, registerCache.getAvatar(), imageAvatar);
                }
            }
        }
    }

    private void sendSMS(String phoneNumber) {
        // The countdown starts as soon as the request goes out, not when the server answers. A 32
        // message stops it early.
        mHandler.post(runnable);
        SMSMessage smsMessage = new SMSMessage();
        smsMessage.setBizType("register");
        smsMessage.setMobileNumber(phoneNumber);

        smsSubscription = restClient.sendSMSMessage(smsMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {

                    @Override
                    public void call(Envelope envelope) {
                        // A status code other than 200 is handled like a thrown error: both paths
                        // send 32 and pass the details to ErrorHandler.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            handler.sendEmptyMessage(31);
                        } else {
                            handler.sendEmptyMessage(32);
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(32);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void verifyCaptcha(SMSMessage smsMessage) {
        // The password is captured as verification starts, so edits made while the request is
        // running are not sent.
        final String pwd = edtPassword.getText().toString();

        verifySubscription = restClient.verifyCaptcha(smsMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            // 41 only dismisses the dialog, so the registration below continues
                            // with no dialog on screen.
                            handler.sendEmptyMessage(41);

                            String userId = registerCache.getUserId();
                            // Only the encrypted user id is sent, as the single entry of the
                            // third-party account list.
                            userId = SecurityUtil.encrypt(userId);

                            // Trimming means an invite code of only spaces counts as empty and is
                            // left out of the request.
                            String inviteCode = edtInviteCode.getText().toString().trim();

                            RegisterRequest request = new RegisterRequest();
                            request.setDeviceId(deviceId);
                            request.setMobileNumber(registerCache.getPhoneNumber());
                            request.setName(registerCache.getUserName());
                            request.setGender(registerCache.getGender());
                            request.setPassword(pwd);
                            request.setCityId(cityCode);

                            // Avatar type and content are set together, and only when
                            // registerCache holds a non-empty avatar URL.
                            if (!TextUtils.isEmpty(registerCache.getAvatar())) {
                                request.setAvatarType("url");
                                request.setAvatarContent(registerCache.getAvatar());
                            }

                            List<String> thirdPartyAccounts = new ArrayList<>();
                            thirdPartyAccounts.add(userId);
                            request.setThirdPartyAccounts(thirdPartyAccounts);

                            if (!TextUtils.isEmpty(inviteCode))
                                request.setInviteCode(inviteCode);

                            request.setSe(SecurityUtil.getSecExtension(deviceId, geoPoint));
                            register(request);
                        } else {
                            handler.sendEmptyMessage(42);
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(42);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void register(RegisterRequest request) {
        subscription = restClient.register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnvelope>() {
                    @Override
                    public void call(UserEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            MobclickAgent.onEvent(mContext, "thirdPartLogin_register_succeeded");

                            // Hyphens are removed from the device id for the push tag and from the
                            // account id for the alias; for example an id "ab-12" becomes "ab12".
                            Set<String> tags = new HashSet<>();
                            tags.add(deviceId.replaceAll("-", ""));
                            JPushInterface.setAliasAndTags(ThirdLoginCodeActivity.this, envelope.getContent().getAccountId().replaceAll("-", ""), tags);
                            // The user content is cached before the profile request starts, so it
                            // stays cached even if addProfileCache fails.
                            CacheUtil.addUserCache(ThirdLoginCodeActivity.this, envelope.getContent());

                            addProfileCache(envelope);
                        } else {
                            // 11 shows a toast and dismisses the dialog but leaves the activity
                            // open, so the user can submit again.
                            handler.sendEmptyMessage(11);

                            MobclickAgent.onEvent(mContext, "thirdPartLogin_register_failed");
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(11);

                        MobclickAgent.onEvent(mContext, "thirdPartLogin_register_failed");
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void addProfileCache(UserEnvelope envelope) {
        // The request runs on the io scheduler and the callbacks on the main thread.
        // Results reach the UI only as handler messages.
        cacheSubscription = restClient.getAccount(envelope.getContent().getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountEnvelope>() {
                    @Override
                    public void call(AccountEnvelope accountEnvelope) {
                        // On success the profile is cached, the voucher request starts and 20 is
                        // sent. RegisterHandler has no case for 20, so the screen stays until
                        // getVouchers produces 50 or 51.
                        if (accountEnvelope.getMeta().getStatusCode() == 200) {
                            CacheUtil.addProfileCache(ThirdLoginCodeActivity.this, accountEnvelope.getContent());
                            getVouchers();
                            handler.sendEmptyMessage(20);
                        } else {
                            ErrorHandler.postMeta(accountEnvelope.getMeta());
                            // 21 still finishes the activity after a toast, because the account
                            // already exists by this point and only the profile fetch failed.
                            handler.sendEmptyMessage(21);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(21);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void getVouchers() {
        // Every outcome of this request ends in 50 or 51, including an error, a non-200 status and
        // an empty list, and both of those finish the activity.
        voucherSubscription = restClient.getCoupon(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponEnvelope>() {
                    @Override
                    public void call(CouponEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            List<Coupon> coupons = envelope.getContent();
                            if (coupons != null && coupons.size() > 0) {
                                // Announce the registration and show the new-user reward
                                for (Coupon coupon : coupons) {
                                    // Only the first coupon whose source is "newRegistration" is
                                    // used, and the return stops the loop so a single 50 is sent.
                                    // For sources [other, newRegistration, newRegistration], the
                                    // second coupon's amount is shown.
                                    if ("newRegistration".equals(coupon.getSource())) {
                                        GlobalBus.post(new RegisterEvent());
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("amount", coupon.getAmount());
                                        Message msg = new Message();
                                        msg.what = 50;
                                        msg.setData(bundle);
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                }

                                // A list with no matching coupon falls through to 51, which
                                // finishes without opening the reward screen.
                                handler.sendEmptyMessage(51);
                            } else {
                                handler.sendEmptyMessage(51);
                            }
                        } else {
                            handler.sendEmptyMessage(51);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(51);
                        ErrorHandler.postException(throwable);
                    }
                });
    }


    /**
     * Being static and holding only a WeakReference, the handler's queued messages do not keep the
     * activity from being collected. Every case runs on the main thread, because the handler is
     * built in the field initializer on that thread.
     */
    static class RegisterHandler extends Handler {
        WeakReference<Activity> activityReference;

        public RegisterHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is dereferenced without a null check; onDestroy removes queued messages, so none
            // arrives after the activity is gone.
            final ThirdLoginCodeActivity activity = (ThirdLoginCodeActivity) activityReference.get();
            switch (msg.what) {
                case 11:
                    Toast.makeText(activityReference.get(), "新用户注册失败，请稍后再试。", Toast.LENGTH_SHORT).show();
                    activity.dialog.dismiss();
                    break;
                case 21:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新用户注册成功，请登录挖挖", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                case 31:
                    Toast.makeText(activityReference.get(), "短信已发送，请注意查收。", Toast.LENGTH_SHORT).show();
                    break;
                case 32:
                    // 32 cancels the pending tick, clears status and restores countdownTime to 120
                    // before re-enabling the button, so the user can resend at once.
                    activity.mHandler.removeCallbacks(activity.runnable);
                    activity.status = false;
                    activity.countdownTime = 120;
                    activity.btnSendSMS.setText("重新发送");
                    activity.btnSendSMS.setEnabled(true);
                    break;
                case 41:
                    activity.dialog.dismiss();
                    break;
                case 42:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
                case 50:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int amount = bundle.getInt("amount");
                        // The reward screen is started before finish, so it stays on top when this
                        // activity closes. A missing bundle skips it but still finishes.
                        Intent intent = new Intent(activity, NewbieRewardActivity.class);
                        intent.putExtra("amount", amount);
                        activity.startActivity(intent);
                    }

                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新用户注册成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                case 51:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新用户注册成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Each tick shows countdownTime, decrements it and reposts itself one second later. Starting
     * from 120, the button shows 120 down to 1. The tick that finds 0 resets the value to 120 and
     * re-enables the button, about 120 seconds after the send.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (status && countdownTime > 0) {
                btnSendSMS.setText(countdownTime + "秒后重试");
                countdownTime--;
                // The tick is posted on mHandler, so removeCallbacks(runnable) in onDestroy or in
                // case 32 cancels it.
                mHandler.postDelayed(this, 1000);
            } else {
                status = false;
                countdownTime = 120;
                btnSendSMS.setText("重新发送");
                btnSendSMS.setEnabled(true);
            }
        }
    };
}
