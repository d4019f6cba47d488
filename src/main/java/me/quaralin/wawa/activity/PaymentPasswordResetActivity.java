/*
 * Resets the payment password in two stages: first the login password is checked on the server,
 * then a new six-digit payment password is entered twice. A successful login-password check
 * returns an encrypted timed ticket, which is decrypted and kept, and the login section is swapped
 * for the payment section. When the two six-digit entries match, the input listener posts message
 * 21 to `ResetHandler`. The handler builds the reset request from the activity's ticket and new
 * password. The listener, the network callbacks and the handler share `isFirst`, `oldPassword`,
 * `newPassword` and `timedTicket`. `onDestroy` cancels both requests and drops any queued message.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.PaymentPasswordResetRequest;
import me.quaralin.wawa.service.domain.VerifyLoginPasswordRequest;
import me.quaralin.wawa.service.domain.envelope.VerifyPaymentPasswordEnvelope;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.util.Validation;
import me.quaralin.wawa.view.PasswordInputView;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentPasswordResetActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.password)
    RelativeLayout password;
    @InjectView(R.id.edtPassword)
    EditText edtPassword;
    @InjectView(R.id.payment)
    RelativeLayout payment;
    @InjectView(R.id.edtPaymentPassword)
    PasswordInputView edtPaymentPassword;
    @InjectView(R.id.label)
    TextView label;

    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private RestClient restClient;
    private ProgressDialog dialog;
    private Subscription subscription;
    private Subscription verifySubscription;

    /**
     * True while waiting for the first entry of the new payment password; set false after it and
     * back to true on a mismatch.
     */
    private boolean isFirst = true;

    /**
     * Decrypted from the verify response and sent back unchanged in the reset request.
     */
    private String timedTicket;
    /**
     * Holds the first entry of the new payment password, not a previous password; the second entry
     * is compared against it.
     */
    private String oldPassword;
    private String newPassword;

    private ResetHandler handler = new ResetHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password_reset);
        ButterKnife.inject(this);

        restClient = getAndroidComponent().getRestClient();
        dialog = new ProgressDialog(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late response from touching `password`, `payment` or `dialog` after
        // `ButterKnife.reset` below has nulled the views.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (verifySubscription != null) {
            verifySubscription.unsubscribe();
            verifySubscription = null;
        }

        // A null token removes every pending message, so a queued message 21 cannot start a reset
        // for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnSubmit)
    public void onVerifyPassword() {
        // The input is trimmed before validation; if `Validation.verifyPassword` rejects it, no
        // request is sent.
        String password = edtPassword.getText().toString().trim();
        if (Validation.verifyPassword(PaymentPasswordResetActivity.this, password)) {
            VerifyLoginPasswordRequest request = new VerifyLoginPasswordRequest();
            request.setEncryptedLoginPass(SecurityUtil.encrypt(password));
            verifyPassword(request);
        }

    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edtPaymentPassword.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Only entries of exactly six characters act. For example, "123456" is stored, the
                // field is cleared and `isFirst` becomes false. A second "123456" then posts the
                // reset, while "654321" shows the mismatch toast and restarts at the first entry.
                if (psw.length() == 6 && isFirst) {
                    oldPassword = psw;
                    edtPaymentPassword.setText("");
                    label.setText("验证交易密码");
                    isFirst = false;
                } else if (psw.length() == 6 && !isFirst) {
                    // 第二次输入需与第一次相同才提交
                    if (psw.equals(oldPassword)) {
                        newPassword = psw;
                        // The reset is not started here; the handler runs it later from its own
                        // message, after this listener returns.
                        handler.sendEmptyMessage(21);
                    } else {
                        Toast.makeText(PaymentPasswordResetActivity.this, "两次密码输入不同", Toast.LENGTH_SHORT).show();
                        // Clearing the stored entry together with `isFirst = true` returns the
                        // flow to the first-entry stage.
                        oldPassword = null;
                        edtPaymentPassword.setText("");
                        label.setText("请输入新交易密码");
                        isFirst = true;
                    }
                }
            }
        });
    }

    private void verifyPassword(VerifyLoginPasswordRequest request) {
        dialog.show();
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where views may be changed. The subscription is kept so `onDestroy` can cancel it.
        verifySubscription = restClient.verifyLoginPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyPaymentPasswordEnvelope>() {
                    @Override
                    public void call(VerifyPaymentPasswordEnvelope envelope) {
                        // Only status 200 counts as success; other codes go to
                        // `ErrorHandler.postMeta`, and the dialog is dismissed on both paths.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            timedTicket = SecurityUtil.decrypt(
                                    envelope.getContent().getEncryptedTimedTicket());
                            // Hiding the login section and showing the payment section moves the
                            // user to the new-password stage.
                            password.setVisibility(View.GONE);
                            payment.setVisibility(View.VISIBLE);
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                        dialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                        dialog.dismiss();
                    }
                });
    }

    private void resetPassword(PaymentPasswordResetRequest request) {
        dialog.show();
        subscription = restClient.resetPaymentPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        // On success the screen closes; on a non-200 status the error is posted
                        // and the screen stays open.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            Toast.makeText(PaymentPasswordResetActivity.this, "交易密码修改成功。",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                        dialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Otto calls this for each `LogoutEvent` posted on a bus this activity is registered with; the
     * screen then closes.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not hold the
     * activity strongly.
     */
    static class ResetHandler extends Handler {
        WeakReference<Activity> activityReference;
        public ResetHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // The reference is dereferenced without a null check; onDestroy removes queued
            // messages, so none arrives after the activity is gone.
            PaymentPasswordResetActivity activity = (PaymentPasswordResetActivity)
                    activityReference.get();
            switch (msg.what) {
                // Sent only after the second entry matched the first, so `newPassword` is set; the
                // new password is encrypted before sending.
                case 21:
                    PaymentPasswordResetRequest request = new PaymentPasswordResetRequest();
                    request.setTimedTicket(activity.timedTicket);
                    request.setEncryptedNewPass(SecurityUtil.encrypt(activity.newPassword));
                    activity.resetPassword(request);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
