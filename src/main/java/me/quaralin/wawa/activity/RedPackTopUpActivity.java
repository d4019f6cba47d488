/*
 * Takes a top-up amount, asks the server for a prepay order and hands that order to the WeChat
 * app, then opens the completion screen when the payment succeeds. A text watcher keeps amount in
 * cents while the user types. onTopUp checks it, disables the button and shows the progress
 * dialog, then onSendPayRequest and onCallWePay carry the request on. Request failures go through
 * TopUpHandler message 12 to restore the button and dialog, and the payment outcome arrives as a
 * PayEvent in onPayComplete.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.UUID;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.PayEvent;
import me.quaralin.wawa.service.domain.TopUpRequest;
import me.quaralin.wawa.service.domain.envelope.PayResponseEnvelope;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RedPackTopUpActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.txtBalance) TextView txtBalance;
    @InjectView(R.id.unit) TextView unit;
    @InjectView(R.id.edtAmount) EditText edtAmount;
    @InjectView(R.id.btnOK) Button btnOK;

    private ProgressDialog progressDialog;
    private RestClient restClient;
    private Subscription subscription;
    private IWXAPI api;
    /**
     * The handler holds the activity only weakly, and onDestroy drops its pending messages.
     */
    private TopUpHandler handler = new TopUpHandler(this);

    /**
     * Both prepayId and tradeNo are filled from the server reply, and tradeNo is passed on to the
     * completion screen.
     */
    private String prepayId;
    private String tradeNo;
    /**
     * Amount in cents, written only by the text watcher and read by onTopUp.
     */
    private int amount;
    /**
     * Set once a PayEvent arrives, so that onResume stops resetting the button and dialog.
     */
    private boolean completed = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redpack_topup);
        restClient = getAndroidComponent().getRestClient();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Injection must follow setContentView, and initView must follow injection because it uses
        // toolbar, txtBalance, unit and edtAmount.
        ButterKnife.inject(this);
        initView();
    }

    @Override protected void onResume() {
        super.onResume();
        // Until a pay result arrives, coming back to this screen (for example from the WeChat app)
        // re-enables the button and hides the dialog so the user can try again.
        if (!completed) {
            btnOK.setEnabled(true);
            progressDialog.dismiss();
        }
    }

    @Override protected void onDestroy() {
        // Unsubscribing stops a pending top-up request from calling back into a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Subscribe public void onLogout(LogoutEvent event) {
        finish();
    }

    @OnClick(R.id.btnOK) public void onTopUp() {
        // Only emptiness is checked on the text itself. The range checks use amount as last set by
        // the watcher, in cents, so the 300000 limit is 3000.00.
        String inputAmount = edtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(inputAmount)) {
            Toast.makeText(this, "请输入要充值的金额", Toast.LENGTH_SHORT).show();
        } else if (amount <= 0) {
            Toast.makeText(this, "请输入正确的充值金额(大于0)", Toast.LENGTH_SHORT).show();
        } else if (amount > 300000) {
            Toast.makeText(this, "每日单笔金额最高3000元", Toast.LENGTH_SHORT).show();
        } else {
            // Disabled before the SDK check and the request so a second tap cannot start another
            // order; every failure path turns it back on.
            btnOK.setEnabled(false);
            // minimum WeChat SDK level that supports payment
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if (!isPaySupported) {
                Toast.makeText(this, "你的微信暂不支持支付功能", Toast.LENGTH_SHORT).show();
                btnOK.setEnabled(true);
                return;
            }
            progressDialog.show();
            TopUpRequest request = new TopUpRequest();
            request.setAmount(amount);
            // The checksum covers the amount in cents, e.g. "amount=1234" for an input of 12.34.
            request.setChecksum(SecurityUtil.encrypt("amount=" + amount));
            onSendPayRequest(request);
        }
    }

    /**
     * A status of 0 opens the completion screen with tradeNo and closes this one; any other status
     * only shows a toast and leaves the button enabled for another try.
     */
    @Subscribe public void onPayComplete(PayEvent event) {
        completed = true;
        progressDialog.dismiss();
        btnOK.setEnabled(true);
        // 0: success, -2: cancelled by user
        if (event.getStatusCode() == 0) {
            Intent intent = new Intent(this, RedPackTopUpCompleteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("tradeNo", tradeNo);
            startActivity(intent.putExtras(bundle));
            finish();
        }
        else if (event.getStatusCode() == -2) {
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The balance extra picks the unit: below 1000000 it goes through getFinanceValue and is shown
     * in 元, otherwise getFinanceValue with 1000000 is used and 万元 is shown. Without extras, the
     * balance views keep their layout text.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int balance = bundle.getInt("balance");
            if (balance < 1000000) {
                txtBalance.setText(String.valueOf(PaymentUtil.getFinanceValue(balance)));
                unit.setText("元");
            }
            else {
                txtBalance.setText(String.valueOf(PaymentUtil.getFinanceValue(balance, 1000000)));
                unit.setText("万元");
            }
        }
        progressDialog = new ProgressDialog(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputAmount = s.toString().trim();
                // Empty text leaves amount unchanged. Otherwise adding 0.5 before the cast rounds
                // the cents: 0.29 * 100 is 28.999999999999996 as a double, which becomes 29 rather
                // than 28.
                if (!TextUtils.isEmpty(inputAmount)) {
                    if (inputAmount.contains(".")) {
                        int index = inputAmount.indexOf(".");
                        // A leading dot such as ".5" clears the whole field.
                        if (index == 0) {
                            s.clear();
                            return;
                        }
                        // keep at most two decimal places (setText sets the amount again)
                        if ((index + 2) + 1 < inputAmount.length()) {
                            // Example: "1.234" has its dot at 1 and length 5, so 1 + 3 < 5 and the
                            // text is cut to "1.23". setText then fires this watcher again, the
                            // shorter text passes the check, and the amount is set.
                            String wishString = inputAmount.substring(0, (index + 2) + 1);
                            edtAmount.setText(wishString);
                            edtAmount.setSelection(wishString.length());
                            return;
                        }
                    }
                    // amount in cents, rounded to avoid floating point loss
                    amount = (int)(Double.valueOf(inputAmount) * 100 + 0.5);
                }
            }
        });
    }

    private void onSendPayRequest(final TopUpRequest request) {
        // The call runs on an io thread and results come back on the main thread, so the callbacks
        // can touch views. The subscription is kept so onDestroy can cancel it.
        subscription = restClient.sendTopUp("wechat", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResponseEnvelope>() {
                    @Override
                    public void call(PayResponseEnvelope payResponseEnvelope) {
                        if (payResponseEnvelope.getMeta().getStatusCode() == 200) {
                            if (payResponseEnvelope.getContent().getStatus().equals("prepay")) {
                                // A "prepay" reply carries the prepay id first and the trade
                                // number second. The dialog stays up while the WeChat app takes
                                // over.
                                prepayId = payResponseEnvelope.getContent().getResult()[0];
                                tradeNo = payResponseEnvelope.getContent().getResult()[1];
                                onCallWePay(prepayId);
                            }
                        }
                        else {
                            // A non-200 meta or a thrown error sends message 12 to hide the dialog
                            // and re-enable the button, and hands the details to ErrorHandler.
                            handler.sendEmptyMessage(12);
                            ErrorHandler.postMeta(payResponseEnvelope.getMeta());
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

    /**
     * The nonce is a dashless random UUID of 32 hex characters, and the timestamp is in whole
     * seconds. The sign comes from PaymentUtil over the prepay id, nonce and timestamp. This
     * method returns without waiting; onPayComplete deals with the outcome.
     */
    private void onCallWePay(String prepayId) {
        String nonceStr = UUID.randomUUID().toString().replaceAll("-", "");
        long timeStamp = new Date().getTime() / 1000;
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = String.valueOf(timeStamp);
        req.sign = PaymentUtil.getSign(prepayId, nonceStr, timeStamp);
        api.sendReq(req);
    }

    /**
     * Static, so it keeps no implicit reference to the activity and reaches it only through the
     * weak reference.
     */
    static class TopUpHandler extends Handler {

        private WeakReference<Activity> activityReference;

        public TopUpHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RedPackTopUpActivity activity = (RedPackTopUpActivity) activityReference.get();
            switch (msg.what) {
                // 12: pay request failed
                case 12:
                    activity.progressDialog.dismiss();
                    activity.btnOK.setEnabled(true);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
