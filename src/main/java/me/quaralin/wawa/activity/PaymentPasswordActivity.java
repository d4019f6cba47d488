/*
 * Lets the user set a payment password for the first time or, once one exists, reach the screens
 * that update or reset it. initView reads the cached user and shows either the setting section
 * with a two-entry input or the operations section. A matching pair of six-character entries is
 * encrypted with SecurityUtil and sent through the REST client. On success the cached user is
 * marked and saved, and a message to the weakly held handler swaps the two sections. onDestroy
 * cancels the request subscription and clears the handler queue.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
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
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SetPaymentPasswordRequest;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.view.PasswordInputView;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentPasswordActivity extends SwipeBackActivity {

    /**
     * User record loaded in initView. onSetting updates and saves this same object, and the input
     * listener is only attached when it was non-null.
     */
    private UserCache cache;
    private Subscription subscription;
    /**
     * Together with firstPwd this holds the two-step entry state: true while waiting for the first
     * entry, then false with firstPwd holding that entry until a match or a mismatch.
     */
    private boolean isFirst = true;
    private String firstPwd;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.setting)
    LinearLayout setting;
    @InjectView(R.id.operation)
    LinearLayout operation;
    @InjectView(R.id.label)
    TextView label;
    @InjectView(R.id.edtPassword)
    PasswordInputView edtPassword;

    private RestClient restClient;
    private ProgressDialog dialog;
    /**
     * Built during construction on the main thread, so its message is handled on the main looper.
     */
    private PaymentHandler handler = new PaymentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password);
        restClient = getAndroidComponent().getRestClient();
        // Injection comes after setContentView and before the toolbar listener and initView, both
        // of which use the bound views.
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
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.update)
    public void onUpdate() {
        Intent intent = new Intent(PaymentPasswordActivity.this,
                PaymentPasswordUpdateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reset)
    public void onReset() {
        Intent intent = new Intent(PaymentPasswordActivity.this,
                PaymentPasswordResetActivity.class);
        startActivity(intent);
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        cache = UserDao.query(this);
        // With no cached user, neither section's visibility changes and no input listener is
        // attached, so nothing can be submitted.
        if (cache != null) {
            if (cache.isDefinedPaymentPassword()) {
                setting.setVisibility(View.GONE);
                operation.setVisibility(View.VISIBLE);
            } else {
                setting.setVisibility(View.VISIBLE);
                operation.setVisibility(View.GONE);
                onPasswordChanged();
            }
        }
    }

    private void onPasswordChanged() {
        edtPassword.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Entries that are not six characters long do nothing. For example, a first entry
                // of 123456 is stored and the field is cleared. A second 123456 then sends the
                // request, while 654321 shows a mismatch toast and returns to the first step.
                if (psw.length() == 6 && isFirst) {
                    edtPassword.setText("");
                    label.setText("请再次输入交易密码");
                    isFirst = false;
                    firstPwd = psw;
                } else if (psw.length() == 6 && !isFirst) {
                    if (psw.equals(firstPwd)) {
                        SetPaymentPasswordRequest request = new SetPaymentPasswordRequest();
                        // Only the encrypted value goes into the request, while the plain entry
                        // stays in firstPwd.
                        request.setValue(SecurityUtil.encrypt(psw));
                        onSetting(request);
                    } else {
                        Toast.makeText(PaymentPasswordActivity.this,
                                "两次密码输入不同", Toast.LENGTH_SHORT).show();
                        // Clearing firstPwd and setting isFirst back restores the starting state,
                        // so the next six characters count as a new first entry.
                        firstPwd = null;
                        edtPassword.setText("");
                        label.setText("设置交易密码");
                        isFirst = true;
                    }
                }
            }
        });
    }

    private void onSetting(SetPaymentPasswordRequest request) {
        // The dialog is dismissed in both the result and the error callbacks, whatever the status
        // code.
        dialog.show();
        subscription = restClient.setPaymentPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        // Only a 200 status marks the password as defined locally. Other codes go
                        // to ErrorHandler, and the screen stays on the setting section with
                        // isFirst still false and firstPwd kept, so the next entry is checked
                        // against it again.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            cache.setDefinedPaymentPassword(true);
                            CacheUtil.updateUserCache(PaymentPasswordActivity.this,
                                    cache);
                            // Message 0 makes the handler hide the setting section and show the
                            // operations section.
                            handler.sendEmptyMessage(0);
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
     * Closes this screen whenever a LogoutEvent is delivered to this subscriber.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    static class PaymentHandler extends Handler {

        WeakReference<Activity> activityReference;

        public PaymentHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The result of get() is not checked; onDestroy removes queued messages, so the
            // activity is alive when message 0 arrives.
            PaymentPasswordActivity activity = (PaymentPasswordActivity) activityReference
                    .get();
            // Only code 0 is handled; any other message is ignored.
            switch (msg.what) {
                // password has been set
                case 0:
                    activity.setting.setVisibility(View.GONE);
                    activity.operation.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }
}
