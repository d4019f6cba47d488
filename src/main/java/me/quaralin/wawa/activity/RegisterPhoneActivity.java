/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, then
 * submits the code together with a password and an invite code. Sending locks the phone field and
 * starts a 120-second countdown, driven by TimeRunnable reposting itself on RegisterHandler.
 * Network results arrive on the main thread as numbered messages, 11/12 for sending and 21/22 for
 * verification. RegisterHandler turns these into toasts, dialog dismissal or a countdown reset. A
 * successful verification passes the phone, password and invite code to RegisterProfileActivity
 * and closes this screen.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SMSMessage;
import me.quaralin.wawa.util.Validation;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPhoneActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.btnSendSMS)
    Button btnSendSMS;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    @InjectView(R.id.edtPhone)
    EditText edtPhone;
    @InjectView(R.id.edtCode)
    EditText edtCode;
    @InjectView(R.id.edtPassword)
    EditText edtPassword;

    @InjectView(R.id.txtWarn)
    TextView txtWarn;
    @InjectView(R.id.edtInviteCode)
    EditText edtInviteCode;

    private RestClient restClient;
    private Subscription smsSubscription;
    private Subscription verifySubscription;

    private ProgressDialog dialog;

    private boolean status = true;
    /**
     * Seconds left before sending is allowed again. TimeRunnable counts it down, and both the end
     * of the countdown and a failed send restore it to 120.
     */
    private int countdownTime = 120;

    private boolean PASSWORD_HIDE = true;

    /**
     * Both helpers reach the activity only through a WeakReference, so the repeating runnable and
     * queued messages do not themselves keep the activity reachable.
     */
    private TimeRunnable runnable = new TimeRunnable(this);
    private RegisterHandler handler = new RegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_phone);

        // Must follow setContentView, because injection looks views up in the inflated layout.
        // initView then relies on the injected toolbar and txtWarn.
        ButterKnife.inject(this);

        restClient = getAndroidComponent().getRestClient();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the handler stops the countdown and drops pending result messages.
        // Unsubscribing keeps a late network result from calling the nulled handler or touching
        // views that reset clears below.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if(smsSubscription != null) {
            smsSubscription.unsubscribe();
            smsSubscription = null;
        }

        if(verifySubscription != null) {
            verifySubscription.unsubscribe();
            verifySubscription = null;
        }

        ButterKnife.reset(this);
    }

    @OnTextChanged(R.id.edtPhone)
    public void onPhoneChanged() {
        // Runs on every edit of the phone field. Empty text disables the send button and any other
        // text enables it; format checks wait for onSendSMS.
        String phone = edtPhone.getText().toString();
        if(!TextUtils.isEmpty(phone)) {
            btnSendSMS.setEnabled(true);
        } else {
            btnSendSMS.setEnabled(false);
        }
    }

    @OnClick(R.id.btnSendSMS)
    public void onSendSMS() {
        MobclickAgent.onEvent(this, "register_securityCode_button");

        String phone = edtPhone.getText().toString();

        // Only a number that Validation accepts locks the field and button and starts the
        // countdown, before the request returns. The first tick runs on the next pass of the
        // message loop and shows 120.
        if(Validation.verifyMobilePhone(this, phone)) {
            status = true;
            edtPhone.setEnabled(false);
            btnSendSMS.setEnabled(false);
            handler.post(runnable);

            sendSMS(phone);
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onRegister() {
        MobclickAgent.onEvent(this, "register_securityCode_button");

        String phone = edtPhone.getText().toString();
        String captcha = edtCode.getText().toString();
        String password = edtPassword.getText().toString();

        // The checks short-circuit in order, so only the first failure is reported. Password and
        // invite code are read again from the fields only after the server accepts the captcha.
        if(Validation.verifyMobilePhone(this, phone) && Validation.verifyCaptcha(this, captcha) && Validation.verifyPassword(this, password)) {
            SMSMessage smsMessage = new SMSMessage();
            smsMessage.setBizType("register");
            smsMessage.setMobileNumber(phone);

            smsMessage.setCaptcha(captcha);

            verifyCaptcha(smsMessage);
        }
    }

    @OnClick(R.id.txtWarn)
    public void onWarn() {
        MobclickAgent.onEvent(this, "register_serviceRow_button");
        Intent intent = new Intent(this, WarnActivity.class);
        startActivity(intent);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterPhoneActivity.this.finish();
            }
        });

        dialog = new ProgressDialog(this);

        // setFlags replaces the paint's flags with the underline flag alone, so txtWarn is drawn
        // underlined.
        txtWarn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void sendSMS(final String phoneNumber) {
        SMSMessage smsMessage = new SMSMessage();
        smsMessage.setBizType("register");
        smsMessage.setMobileNumber(phoneNumber);

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks may touch views. A non-200 status and a thrown error both send message 12,
        // which cancels the countdown so the user can retry; the error details go to ErrorHandler.
        smsSubscription = restClient.sendSMSMessage(smsMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            handler.sendEmptyMessage(11);
                        }
                        else {
                            handler.sendEmptyMessage(12);
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(12);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void verifyCaptcha(final SMSMessage smsMessage) {

        // The dialog stays up until message 21 or 22 dismisses it.
        dialog.show();

        verifySubscription = restClient.verifyCaptcha(smsMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        // Message 21 is handled only after this callback returns, since both run
                        // on the main thread. The next screen is started and this one finished in
                        // the meantime.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            handler.sendEmptyMessage(21);

                            Intent intent = new Intent(RegisterPhoneActivity.this, RegisterProfileActivity.class);
                            intent.putExtra("phone", smsMessage.getMobileNumber());
                            intent.putExtra("password", edtPassword.getText().toString());
                            intent.putExtra("inviteCode", edtInviteCode.getText().toString());

                            startActivity(intent);
                            RegisterPhoneActivity.this.finish();
                        } else {
                            handler.sendEmptyMessage(22);
                            ErrorHandler.postMeta(envelope.getMeta());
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

    static class TimeRunnable implements Runnable {

        WeakReference<Activity> activityReference;

        public TimeRunnable(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // Each run shows the seconds left, decrements the count and reposts itself one second
            // later. Starting from 120, the labels read 120, 119 … 1. The run after the one
            // showing 1 finds 0, restores the label, resets the count to 120 and unlocks the field
            // and button, about 120 seconds after sending.
            RegisterPhoneActivity activity = (RegisterPhoneActivity) activityReference.get();
            if(activity.countdownTime > 0) {
                activity.btnSendSMS.setText(activity.countdownTime + "秒后重试");
                activity.countdownTime --;
                activity.handler.postDelayed(activity.runnable, 1000);
            } else {
                activity.status = false;
                activity.btnSendSMS.setText("重新发送");
                activity.countdownTime = 120;
                activity.edtPhone.setEnabled(true);
                activity.btnSendSMS.setEnabled(true);
            }
        }
    }

    /**
     * Turns the numeric codes posted by the network callbacks into UI changes. It runs on the main
     * thread, since it is created during the activity's construction.
     */
    static class RegisterHandler extends Handler {

        WeakReference<Activity> activityReference;

        public RegisterHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterPhoneActivity activity = (RegisterPhoneActivity) activityReference.get();
            switch (msg.what) {
                case 11:
                    Toast.makeText(activityReference.get(), "短信已发送，请注意查收。", Toast.LENGTH_SHORT).show();
                    break;
                case 12:
                    // Removing the pending tick and then doing the same reset TimeRunnable does at
                    // zero unlocks sending at once after a failure, instead of after the
                    // countdown.
                    activity.handler.removeCallbacks(activity.runnable);
                    activity.status = false;
                    activity.btnSendSMS.setText("重新发送");
                    activity.countdownTime = 120;

                    activity.edtPhone.setEnabled(true);
                    activity.btnSendSMS.setEnabled(true);
                    break;
                case 21:
                    activity.dialog.dismiss();
                    break;
                case 22:
                    activity.dialog.dismiss();
                    // Verification failed or errored, so the dialog is closed before the toast is
                    // shown.
                    Toast.makeText(activityReference.get(), "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
            }
             super.handleMessage(msg);
        }
    }
}
