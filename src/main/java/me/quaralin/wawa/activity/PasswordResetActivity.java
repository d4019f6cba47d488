/*
 * Resets an account password in two server steps: the user requests an SMS code for a phone
 * number, then submits the code and a new password. The code is checked first (verifyCaptcha), and
 * only if that succeeds is the password change sent (resetPassword). Network calls run on the io
 * scheduler and deliver on the main thread. Outcomes reach the UI as numeric messages to
 * ResetHandler: 11 and 12 for SMS sent or failed, 21 and 22 for reset succeeded or failed.
 * TimeRunnable reposts itself every second to count down the resend button, sharing countdownTime
 * with the handler.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.PasswordResetRequest;
import me.quaralin.wawa.service.domain.SMSMessage;
import me.quaralin.wawa.util.Validation;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PasswordResetActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.edtPhone) EditText edtPhone;
    @InjectView(R.id.btnSendSMS) Button btnSendSMS;
    @InjectView(R.id.edtCode) EditText edtCode;
    @InjectView(R.id.edtPassword) EditText edtPassword;
    @InjectView(R.id.btnSubmit) Button btnSubmit;

    /**
     * Seconds left before the SMS button re-enables. TimeRunnable decrements it, and both the
     * finished countdown and message 12 put it back to 120.
     */
    private int countdownTime = 120;
    /**
     * Both helpers hold this activity only through a WeakReference. The handler, created during
     * construction on the main thread, runs the countdown and handleMessage there.
     */
    private TimeRunnable runnable = new TimeRunnable(this);
    private ResetHandler handler = new ResetHandler(this);

    /**
     * Shown when verification starts; dismissed only by message 21 or 22.
     */
    private ProgressDialog dialog;

    private RestClient restClient;

    private Subscription subscription;
    private Subscription smsSubscription;
    private Subscription verifySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        // Must follow setContentView so the views exist, and must precede initView, which uses
        // toolbar and edtPhone.
        ButterKnife.inject(this);

        restClient = getAndroidComponent().getRestClient();
        dialog = new ProgressDialog(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing all pending callbacks stops the countdown runnable from rescheduling.
        // Unsubscribing below keeps late network results from calling sendEmptyMessage on the
        // now-null handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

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

        ButterKnife.reset(this);
    }

    @OnTextChanged(R.id.edtPhone)
    public void onPhoneChanged() {
        // Only non-emptiness is checked here; the number's format is validated in onSendSMS.
        String phone = edtPhone.getText().toString();

        if (!TextUtils.isEmpty(phone)) {
            btnSendSMS.setEnabled(true);
            btnSendSMS.setBackgroundResource(R.drawable.button_crop_white);
            btnSendSMS.setTextColor(getResources().getColor(R.color.primary_color));
        } else {
            btnSendSMS.setEnabled(false);
            btnSendSMS.setBackgroundResource(R.drawable.button_crop_gray);
            btnSendSMS.setTextColor(getResources().getColor(R.color.label_color));
        }
    }

    @OnClick(R.id.btnSendSMS)
    public void onSendSMS() {
        String phone = edtPhone.getText().toString();
        // On a valid number, the phone field and button are locked until the countdown ends or
        // message 12 unlocks them. The runnable is posted before the request, so its first tick
        // shows 120 right away.
        if (Validation.verifyMobilePhone(this, phone)) {
            edtPhone.setEnabled(false);
            btnSendSMS.setEnabled(false);
            btnSendSMS.setBackgroundResource(R.drawable.button_crop_gray);
            btnSendSMS.setTextColor(getResources().getColor(R.color.label_color));

            handler.post(runnable);
            sendSMS(phone);
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onReset() {
        String phone = edtPhone.getText().toString();
        String captcha = edtCode.getText().toString();
        String password = edtPassword.getText().toString();

        // Checks run in order captcha, phone, password, and && stops at the first failure. No
        // request is made unless all three pass.
        if (Validation.verifyCaptcha(this, captcha) && Validation.verifyMobilePhone(this, phone)
            && Validation.verifyPassword(this, password)) {
            // Back-end CAPTCHA verification
            SMSMessage smsMessage = new SMSMessage();
            smsMessage.setBizType("resetPassword");
            smsMessage.setMobileNumber(phone);
            smsMessage.setCaptcha(captcha);

            verifyCaptcha(smsMessage);
        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A "phone" extra, if present and non-empty, prefills the field. The text listener then
        // enables the SMS button.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = bundle.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                edtPhone.setText(phone);
            }
        }
    }

    /**
     * Request a password-reset SMS for the given phone number
     *
     * @param phone mobile phone number
     */
    private void sendSMS(String phone) {
        SMSMessage smsMessage = new SMSMessage();
        smsMessage.setBizType("resetPassword");
        smsMessage.setMobileNumber(phone);

        // Status 200 posts 11 (toast only). Any other status, or an error, posts 12, which stops
        // the countdown and unlocks the phone field and button for a retry. The server's meta or
        // exception also goes to ErrorHandler.
        smsSubscription = restClient.sendSMSMessage(smsMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Envelope>() {
                @Override
                public void call(Envelope envelope) {
                    if (envelope.getMeta().getStatusCode() == 200) {
                        handler.sendEmptyMessage(11);
                    } else {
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
        // The dialog stays up across both requests; only resetPassword's success path or a failure
        // message closes it.
        dialog.show();

        verifySubscription = restClient.verifyCaptcha(smsMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Envelope>() {
                @Override
                public void call(Envelope envelope) {
                    if (envelope.getMeta().getStatusCode() == 200) {
                        PasswordResetRequest resetRequest = new PasswordResetRequest();
                        resetRequest.setMobileNumber(smsMessage.getMobileNumber());
                        // The password is read from the field when this response arrives, not when
                        // onReset validated it.
                        resetRequest.setPassword(edtPassword.getText().toString());

                        resetPassword(resetRequest);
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


    private void resetPassword(PasswordResetRequest request) {
        subscription = restClient.resetPassword(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Envelope>() {
                @Override
                public void call(Envelope envelope) {
                    // Only here does a 200 post 21, which closes the screen. Non-200 or an error
                    // posts 22, which just dismisses the dialog, leaving the inputs for another
                    // try.
                    if (envelope.getMeta().getStatusCode() == 200) {
                        handler.sendEmptyMessage(21);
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

    static class ResetHandler extends Handler {
        WeakReference<Activity> activityReference;

        public ResetHandler(Activity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Resolved once and used for every case below.
            PasswordResetActivity activity = (PasswordResetActivity) activityReference.get();

            // Codes other than 11, 12, 21 and 22 fall through to the superclass.
            switch (msg.what) {
                case 11:
                    Toast.makeText(activityReference.get(), "短信已发送，请注意查收。", Toast.LENGTH_SHORT).show();
                    break;
                case 12:
                    Toast.makeText(activityReference.get(), "短信发送失败，请稍后再试。", Toast.LENGTH_SHORT).show();
                    // Cancels the pending countdown tick and restores the button to its ready
                    // state with resend text, the same end state as a finished countdown.
                    activity.handler.removeCallbacks(activity.runnable);
                    activity.countdownTime = 120;
                    activity.btnSendSMS.setText("重新发送");
                    activity.edtPhone.setEnabled(true);
                    activity.btnSendSMS.setEnabled(true);
                    activity.btnSendSMS.setBackgroundResource(R.drawable.button_crop_white);
                    activity.btnSendSMS.setTextColor(activityReference.get().getResources().getColor(R.color.primary_color));
                    break;
                case 21:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "密码修改成功，请重新登录。", Toast.LENGTH_SHORT).show();
                    // Finishing triggers onDestroy, which clears the handler and subscriptions.
                    activity.finish();
                    break;
                case 22:
                    activity.dialog.dismiss();
                    break;
            }

            super.handleMessage(msg);
        }
    }

    static class TimeRunnable implements Runnable {
        WeakReference<Activity> activityReference;

        public TimeRunnable(Activity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PasswordResetActivity activity = (PasswordResetActivity) activityReference.get();

            // Example: starting at 120, ticks show 120 down to 1 one second apart. After showing 1
            // the value is 0, so the next tick, about 120 s after the first, takes the else branch
            // and re-enables input.
            if (activity.countdownTime > 0) {
                activity.btnSendSMS.setText(activity.countdownTime + "秒后重试");
                activity.countdownTime--;

                // The next tick is posted on the activity's handler, so onDestroy's
                // removeCallbacksAndMessages cancels it.
                activity.handler.postDelayed(activity.runnable, 1000);
            } else {
                activity.btnSendSMS.setText("重新发送");
                activity.countdownTime = 120;

                activity.edtPhone.setEnabled(true);
                activity.btnSendSMS.setEnabled(true);
                activity.btnSendSMS.setBackgroundResource(R.drawable.button_crop_white);
                activity.btnSendSMS.setTextColor(activityReference.get().getResources().getColor(R.color.primary_color));
            }
        }
    }
}
