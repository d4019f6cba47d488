/*
 * Changes the payment password by taking three six-digit entries in one input view: the current
 * password, the new one, then a confirmation. The first entry posts message 10, and
 * `PaymentHandler` encrypts it and asks the server to verify it. On success, the decrypted timed
 * ticket is stored and the screen moves to the new-password stage. A matching confirmation posts
 * message 11, which sends the ticket with the encrypted new password. `isFirst` and `isCheck` pick
 * the current stage, and the listener, the callbacks and the handler share them with the password
 * and ticket fields.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.UpdatePaymentPasswordRequest;
import me.quaralin.wawa.service.domain.VerifyPaymentPasswordRequest;
import me.quaralin.wawa.service.domain.envelope.VerifyPaymentPasswordEnvelope;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.view.PasswordInputView;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentPasswordUpdateActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.label)
    TextView label;
    @InjectView(R.id.edtPassword)
    PasswordInputView edtPassword;

    /**
     * The pair picks the stage: `isFirst` true means the current password; false with `isCheck`
     * true means the new password; both false means the confirmation. `isFirst` turns false only
     * after the server accepts the current password.
     */
    private boolean isFirst = true;
    private boolean isCheck = true;

    /**
     * Holds the current payment password from the first stage; the handler encrypts it for
     * verification.
     */
    private String oldPassword;
    private String newPassword;
    private String timedTicket;

    private PaymentHandler handler = new PaymentHandler(this);

    private RestClient restClient;
    private Subscription verifySubscription;
    private Subscription updateSubscription;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password_update);
        restClient = getAndroidComponent().getRestClient();
        ButterKnife.inject(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();

    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled so a late response cannot touch views or the dialog after
        // they are released below.
        if (verifySubscription != null) {
            verifySubscription.unsubscribe();
            verifySubscription = null;
        }
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
            updateSubscription = null;
        }
        super.onDestroy();
        // Drops any queued message 10 or 11 so neither request starts for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    private void initView() {
        // Created here, before the input listener is attached, so the network methods always have
        // a dialog to show.
        dialog = new ProgressDialog((this));

        edtPassword.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Only six-character entries act. In the first stage the field is not cleared
                // here; it is cleared only after a successful verify, so a failed check leaves
                // `isFirst` true and the next entry is verified again.
                if (psw.length() == 6 && isFirst) {
                    oldPassword = psw;
                    handler.sendEmptyMessage(10);
                } else if (psw.length() == 6 && !isFirst && isCheck) {
                    newPassword = psw;
                    edtPassword.setText("");
                    label.setText("确认交易密码");
                    isCheck = false;
                } else if (psw.length() == 6 && !isFirst && !isCheck) {
                    // On a mismatch only the new password is discarded; `isFirst` stays false, so
                    // the ticket from the earlier verify is reused for the next attempt.
                    if (!newPassword.equals(psw)) {
                        Toast.makeText(PaymentPasswordUpdateActivity.this, "两次密码输入不同", Toast.LENGTH_SHORT).show();
                        newPassword = null;
                        edtPassword.setText("");
                        label.setText("请输入新交易密码");
                        isCheck = true;
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }
            }
        });
    }

    private void onVerify(VerifyPaymentPasswordRequest request) {
        dialog.show();
        verifySubscription = restClient.verifyPaymentPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyPaymentPasswordEnvelope>() {
                    @Override
                    public void call(VerifyPaymentPasswordEnvelope envelope) {
                        // Status 200 advances the stage; any other code is posted to
                        // `ErrorHandler` and the stage stays at the current password.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            timedTicket = SecurityUtil.decrypt(
                                    envelope.getContent().getEncryptedTimedTicket());
                            edtPassword.setText("");
                            label.setText("请输入新交易密码");
                            // From here on, six-digit entries go to the new-password and confirm
                            // branches instead of verification.
                            isFirst = false;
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

    private void onUpdate(UpdatePaymentPasswordRequest request) {
        dialog.show();
        updateSubscription = restClient.updatePaymentPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        // Only status 200 closes the screen; otherwise the error is posted and the
                        // user stays in the confirm stage.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            Toast.makeText(PaymentPasswordUpdateActivity.this, "交易密码修改成功。",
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
     * Static and holding the activity only weakly, so pending messages do not keep the activity
     * strongly reachable.
     */
    static class PaymentHandler extends Handler {
        WeakReference<Activity> activityReference;

        public PaymentHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // There is no null check; onDestroy removes queued messages, so none arrives after the
            // activity is gone.
            PaymentPasswordUpdateActivity activity = (PaymentPasswordUpdateActivity)
                    activityReference.get();
            switch (msg.what) {
                // Verifies the current password entered in the first stage, sending it encrypted.
                case 10:
                    VerifyPaymentPasswordRequest request = new VerifyPaymentPasswordRequest();
                    request.setEncryptedOldPass(SecurityUtil.encrypt(activity.oldPassword));
                    activity.onVerify(request);
                    break;
                // Sent only after the confirmation matched `newPassword`; the ticket is the one
                // stored by a successful verify.
                case 11:
                    UpdatePaymentPasswordRequest updateRequest = new UpdatePaymentPasswordRequest();
                    updateRequest.setTimedTicket(activity.timedTicket);
                    updateRequest.setEncryptedNewPass(SecurityUtil.encrypt(activity.newPassword));
                    activity.onUpdate(updateRequest);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
