/*
 * Shows a checkout screen for one shop: the user types an amount, and the screen works out the
 * discounted price, optional voucher and balance deductions, and what is left to pay through
 * WeChat. onCreate loads the shop's balance, voucher count and discount through getPreparePay.
 * Each edit of the amount then resets the choices in initPay and recomputes the price in
 * setAmount, and usedBalance and onChoseCoupon later adjust the same cent fields. Paying goes from
 * setPay through a password dialog to onStartPay and, for a prepay answer, onCallWePay. The result
 * comes back through onPayComplete or onResume.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import me.quaralin.wawa.bus.event.CouponEvent;
import me.quaralin.wawa.bus.event.PayEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.Promotion;
import me.quaralin.wawa.service.domain.PayRequest;
import me.quaralin.wawa.service.domain.envelope.PayResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.PreparePayEnvelope;
import me.quaralin.wawa.util.PaymentAuthoriseType;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.view.PaymentAuthoriseDialog;
import me.quaralin.wawa.view.ProgressDialog;
import me.quaralin.wawa.view.SetOnPasswordDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtName)
    TextView txtName;
    /**
     * The amount is typed in yuan, and the watcher in initView keeps it to at most two decimals.
     */
    @InjectView(R.id.edtAmount)
    EditText edtAmount;
    @InjectView(R.id.txtRebate)
    TextView txtRebate;

    @InjectView(R.id.txtRebateValue)
    TextView txtRebateValue;
    @InjectView(R.id.txtRealAmount)
    TextView txtRealAmount;
    @InjectView(R.id.txtCouponCount)
    TextView txtCouponCount;
    @InjectView(R.id.txtCouponValue)
    TextView txtCouponValue;
    @InjectView(R.id.checkbox)
    CheckBox checkBox;
    @InjectView(R.id.label_balance)
    TextView label_balance;
    @InjectView(R.id.txtBalance)
    TextView txtBalance;
    /**
     * This is the row for paying the remainder through WeChat. It is hidden when nothing is left
     * to pay.
     */
    @InjectView(R.id.pay)
    RelativeLayout pay;
    @InjectView(R.id.btnPay)
    Button btnSubmit;
    @InjectView(R.id.coupon)
    RelativeLayout coupon;
    @InjectView(R.id.wechat_checkbox)
    CheckBox wechatCheckBox;
    @InjectView(R.id.unit)
    TextView unit;
    /**
     * A tap on the balance row toggles checkBox, but only while an amount is entered.
     */
    @InjectView(R.id.balance)
    RelativeLayout balance;
    private String shopId;
    private String prepayId;
    /**
     * Holds the id of the chosen voucher, or null when there is none. It is cleared on every
     * amount edit and is sent as is in the pay request.
     */
    private String voucherId;

    /**
     * Holds the price multiplier from the shop's discount promotion, for example 0.9. The value
     * 1.0 leaves the price unchanged when the shop has no discount.
     */
    private Double discount = 1.0;
    /**
     * All costs are in cents. preferentialCost is originalCost after the discount and balanceCost
     * is the account balance from the server. couponCost is the chosen voucher's value,
     * usedBalanceCost is the part of the balance applied, and realCost is what is left to pay.
     */
    private int preferentialCost;
    private int balanceCost;
    private int couponCost;
    private int usedBalanceCost;
    private int realCost;
    private int originalCost;

    /**
     * The field is static, so its value outlives this instance. onStartPay sets it from result[1],
     * and both completion paths pass it to the next screen.
     */
    public static String tradeNo;

    private String deviceId;
    private GeoPoint geoPoint;

    private IWXAPI api;
    private RestClient restClient;

    private ProgressDialog progressDialog;
    private Subscription subscription;
    private Subscription paySubscription;
    private PaymentAuthoriseDialog dialog;
    private SetOnPasswordDialog setOnPasswordDialog;
    /**
     * Set once a result arrives in onPayComplete. From then on, onResume no longer re-enables the
     * pay button.
     */
    private boolean completed = false;
    /**
     * This handler holds the activity only through a weak reference, so queued messages do not
     * keep a finished screen alive. Message 0 re-enables paying. The get() result is not
     * null-checked; onDestroy removes queued messages, so none arrives after the activity is gone.
     */
    static class PayHandler extends Handler {
        private WeakReference<Activity> activityReference;
        public PayHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            PaymentActivity activity = (PaymentActivity)activityReference.get();
            switch (msg.what) {
                case 0:
                    activity.progressDialog.dismiss();
                    activity.btnSubmit.setEnabled(true);
                    break;
            }
            super.handleMessage(msg);
        }
    }
    /**
     * Created during field initialisation, before onCreate. The pay callbacks send it message 0,
     * and onDestroy clears it.
     */
    private PayHandler handler = new PayHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Views must be injected before initView, which uses them at once.
        ButterKnife.inject(this);

        // The device id and location are kept for the security extension of the pay request.
        deviceId = getAndroidComponent().getDeviceId();
        geoPoint = getAndroidComponent().getGeoPoint();
        restClient = getAndroidComponent().getRestClient();

        // The same app id is set on every PayReq in onCallWePay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initView();
    }

    @Override
    protected void onResume () {
        super.onResume();
        // onResume also runs on first start, before any payment; the prepare-pay dialog then stays
        // up until the prices have loaded.
        if(!completed && paySubscription != null) {
            btnSubmit.setEnabled(true);
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued messages are removed before ButterKnife.reset, so PayHandler never reaches views
        // that reset has just set to null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        // Unsubscribing stops network callbacks from running against this destroyed screen.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if(paySubscription != null) {
            paySubscription.unsubscribe();
            paySubscription = null;
        }
    }

    private void initView() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before setPreparePay, which shows it at once.
        progressDialog = new ProgressDialog(this);
        // The pay button starts disabled and all costs start cleared until an amount is typed.
        initPay();

        // The shop id comes from the "id" extra. Without extras, no shop data is loaded and shopId
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("id");
            setPreparePay(shopId);
        }

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit first clears the voucher and balance choices, so the user must pick
                // them again after changing the amount.
                initPay();
                String value = s.toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    if (value.contains(".")) {
                        int index = value.indexOf(".");
                        // A leading dot, as in ".5", clears the field.
                        if(index == 0) {
                            s.clear();
                            return;
                        }
                        // Input is cut to two decimals. For example, "12.345" becomes "12.34".
                        // setText fires this watcher again with the shortened text, which
                        // sets the amount; this pass ends there.
                        if (index + 3 < value.length()) {
                            String amount = value.substring(0, index + 3);
                            edtAmount.setText(amount);
                            edtAmount.setSelection(amount.length());
                            return;
                        }
                    }
                    // The balance row and checkbox listeners are set again on each valid edit and
                    // removed when the field is empty, so balance use works only while an amount
                    // is present.
                    unit.setVisibility(View.VISIBLE);
                    setAmount(value);
                    balance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(!checkBox.isChecked());
                            usedBalance(checkBox.isChecked());
                        }
                    });
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            usedBalance(checkBox.isChecked());
                        }
                    });
                } else {
                    btnSubmit.setText(getString(R.string.button_pay_submit));
                    unit.setVisibility(View.GONE);
                    balance.setOnClickListener(null);
                    checkBox.setOnClickListener(null);
                }
            }
        });
    }

    @OnClick(R.id.btnPay)
    public void setPay() {
        // originalCost is in cents, so the accepted range is 1 to 999999 cents, which is below
        // 10000 yuan. An entry of "0.00" gives 0 and is refused here.
        if(originalCost <= 0) {
            Toast.makeText(this, "请输入正确的消费金额(大于0，小于1万)", Toast.LENGTH_SHORT).show();
        } else if (originalCost >= 1000000) {
            Toast.makeText(this, "请输入正确的消费金额(大于0，小于1万)", Toast.LENGTH_SHORT).show();
        } else {
            // The button stays disabled from here until a cancel, a failure or a payment result
            // enables it again.
            btnSubmit.setEnabled(false);
            // minimum WeChat SDK level that supports payment
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if (!isPaySupported) {
                Toast.makeText(this, "你的微信暂不支持支付功能", Toast.LENGTH_SHORT).show();
                btnSubmit.setEnabled(true);
            } else {
                UserCache userCache = UserDao.query(this);
                assert userCache != null;
                // Users without a payment password must create one in SetOnPasswordDialog first.
                if (userCache.isDefinedPaymentPassword()) {
                    paymentAuthorise();
                } else {
                    setOnPasswordDialog = new SetOnPasswordDialog(this, restClient, userCache);
                    setOnPasswordDialog.show();
                    // Payment authorisation continues only if a password was set successfully.
                    // Otherwise btnSubmit is enabled again so the user can retry.
                    setOnPasswordDialog.setOnPasswordFinish(new SetOnPasswordDialog.OnPasswordFinish() {
                        @Override
                        public void cancleDialog(boolean isuccess) {
                            if (isuccess) {
                                paymentAuthorise();
                            } else {
                                btnSubmit.setEnabled(true);
                            }
                        }
                    });
                }
            }
        }
    }

    private void paymentAuthorise() {
        PaymentAuthoriseType activityType = new PaymentAuthoriseType("PaymentActivity");
        dialog = new PaymentAuthoriseDialog(this, activityType);
        dialog.show();
        dialog.setOnPasswordFinish(new PaymentAuthoriseDialog.OnPasswordFinish() {
            @Override
            public void onInputFinish(String psw) {
                // The request is built only after the password is typed, from the cost fields as
                // they stand at that moment.
                PayRequest payRequest = new PayRequest();
                payRequest.setShopId(shopId);
                payRequest.setPreferentialType("discount");
                payRequest.setOriginalCost(originalCost);
                payRequest.setPreferentialCost(preferentialCost);
                payRequest.setVoucherId(voucherId);
                payRequest.setBalanceCost(usedBalanceCost);
                payRequest.setRealCost(realCost);
                // The checksum takes the same values, in the same order, as the fields set above.
                // A change to any cost that is sent must be matched here.
                payRequest.setChecksum(PaymentUtil.getChecksum(shopId, "discount", originalCost, preferentialCost, voucherId, usedBalanceCost, realCost));
                payRequest.setPaymentPassword(SecurityUtil.encrypt(psw));
                payRequest.setSe(SecurityUtil.getSecExtension(shopId, deviceId, geoPoint));
                onStartPay(payRequest);
            }

            @Override
            public void cancleDialog() {
                // Closing the password dialog ends this attempt and lets the user tap pay again.
                btnSubmit.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.coupon)
    public void onCoupon() {
        Intent intent = new Intent(this, CouponActivity.class);
        Bundle bundle = new Bundle();
        // The current voucher id, which may be null, is passed under the "id" extra.
        bundle.putString("id", voucherId);
        startActivity(intent.putExtras(bundle));
    }

    private void setAmount(String value) {
        if (!TextUtils.isEmpty(value)) {
            // The amount is converted to cents, rounded to the nearest cent.
            originalCost = (int) Math.round(Double.valueOf(value) * 100);
            if(originalCost > 0) {
                btnSubmit.setEnabled(true);
                coupon.setEnabled(true);
                checkBox.setEnabled(true);
                // For example, "12.34" gives 1234 cents. With a discount of 0.9, ceil(1110.6)
                // makes preferentialCost 1111, and the rebate shown is 123 cents. Rounding up
                // keeps the discount from removing a fraction of a cent.
                preferentialCost = (int) Math.ceil(originalCost * discount);
                txtRebateValue.setVisibility(View.VISIBLE);
                txtRebateValue.setText(String.format("-%s元", PaymentUtil.getFinanceValue(originalCost - preferentialCost)));
                // realCost starts at the discounted price, because initPay has just cleared any
                // voucher and balance deductions.
                realCost = preferentialCost;
                txtRealAmount.setText(PaymentUtil.getFinanceValue(realCost) + "元");
                // The label goes back to showing the full balance, which matches the unchecked box
                // left by initPay.
                label_balance.setText(getString(R.string.label_balance));
                txtBalance.setText("￥" + PaymentUtil.getFinanceValue(balanceCost) + "元");
                btnSubmit.setText(getString(R.string.button_pay_submit) + " ￥ " + PaymentUtil.getFinanceValue(realCost));
            } else {
                btnSubmit.setText(getString(R.string.button_pay_submit));
            }
        } else {
            btnSubmit.setText(getString(R.string.button_pay_submit));
            btnSubmit.setEnabled(false);
        }
    }

    private void usedBalance(boolean isChecked) {
        if (isChecked) {
            label_balance.setText("使用余额:");
            // When the balance is less than what the voucher leaves, all of it is used. For
            // example, 1111 owed, no voucher and a balance of 300 give usedBalanceCost 300 and
            // realCost 811.
            if ((preferentialCost - couponCost) > balanceCost) {
                usedBalanceCost = balanceCost;
            } else {
                usedBalanceCost = preferentialCost - couponCost - usedBalanceCost;
            }
            realCost = preferentialCost - couponCost - usedBalanceCost;
            txtBalance.setText("￥" + PaymentUtil.getFinanceValue(usedBalanceCost) + "元");
        } else {
            // Unchecking shows the whole balance again and adds it back into the amount to pay.
            label_balance.setText(getString(R.string.label_balance));
            txtBalance.setText("￥" + PaymentUtil.getFinanceValue(balanceCost) + "元");
            usedBalanceCost = 0;
            realCost = preferentialCost - couponCost;
        }

        // When the balance and voucher cover everything, the WeChat row is hidden and its box is
        // cleared.
        if (realCost > 0) {
            pay.setVisibility(View.VISIBLE);
            wechatCheckBox.setChecked(true);
            btnSubmit.setText(getString(R.string.button_pay_submit) + " ￥ " + PaymentUtil.getFinanceValue(realCost));
        } else {
            pay.setVisibility(View.GONE);
            wechatCheckBox.setChecked(false);
            btnSubmit.setText(getString(R.string.button_pay_submit));
        }
    }

    /* 初始化支付 */
    private void initPay() {

        // Resets every choice that depends on the amount. originalCost, balanceCost and discount
        // keep their values.
        voucherId = null;
        preferentialCost = 0;
        usedBalanceCost = 0;
        couponCost = 0;
        realCost = 0;

        label_balance.setText(getString(R.string.label_balance));

        txtRebateValue.setText("0元");
        txtRebateValue.setVisibility(View.GONE);

        coupon.setEnabled(false);
        txtCouponValue.setText("0元");
        txtCouponValue.setVisibility(View.GONE);

        pay.setVisibility(View.VISIBLE);
        balance.setVisibility(View.VISIBLE);
        checkBox.setChecked(false);
        checkBox.setEnabled(false);
        txtRealAmount.setText("0元");
        btnSubmit.setEnabled(false);
    }

    /* 准备支付 */
    private void setPreparePay(String shopId) {
        // The dialog stays up until a response or an error arrives, and both paths dismiss it.
        progressDialog.show();
        // The request runs on the io scheduler, and results come back on the main thread, where
        // the views are updated.
        subscription = restClient.getPreparePay(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PreparePayEnvelope>() {
                    @Override
                    public void call(PreparePayEnvelope preparePayEnvelope) {
                        if (preparePayEnvelope.getMeta().getStatusCode() == 200) {
                            // The shop name, balance and voucher count are shown only when the
                            // response carries a balance.
                            if(preparePayEnvelope.getContent().getBalance() != null) {
                                txtName.setText(preparePayEnvelope.getContent().getShop().getName());
                                // intValue drops any fraction. The value is then compared and
                                // subtracted as cents, like the other costs.
                                balanceCost = preparePayEnvelope.getContent().getBalance().intValue();
                                if (preparePayEnvelope.getContent().getVoucherCount() > 0) {
                                    txtCouponCount.setText(String.format("%s张可用", preparePayEnvelope.getContent().getVoucherCount()));
                                } else {
                                    txtCouponCount.setText("暂无可用");
                                }
                                txtBalance.setText("￥" + PaymentUtil.getFinanceValue(balanceCost) + "元");
                            }
                            // Each promotion of type "discount" has its first data entry parsed as
                            // the multiplier, so with several, the last one wins. With none,
                            // discount keeps its earlier value.
                            for (Promotion promotion : preparePayEnvelope.getContent().getShop().getPromotions()) {
                                if (promotion.getType().equals("discount")) {
                                    discount = Double.parseDouble(promotion.getData().get(0));
                                }
                            }
                            // For example, 0.9 shows as "9.0折", because the label shows the
                            // multiplier times ten.
                            txtRebate.setText(String.valueOf(discount * 10) + "折");

                        } else {
                            // Status codes other than 200 go to ErrorHandler, and the shown values
                            // stay as they were.
                            ErrorHandler.postMeta(preparePayEnvelope.getMeta());
                        }
                        progressDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                        ErrorHandler.postException(throwable);

                    }
                });
    }

    private void onStartPay (PayRequest payRequest) {
        progressDialog.show();
        // The request is sent tagged "wechat". As in setPreparePay, network work runs on io and
        // callbacks run on the main thread.
        paySubscription = restClient.sendPayRequest("wechat", payRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResponseEnvelope>() {
                    @Override
                    public void call(PayResponseEnvelope payResponseEnvelope) {
                        if(payResponseEnvelope.getMeta().getStatusCode() == 200) {
                            // 付款请求
                            if(payResponseEnvelope.getContent().getStatus().equals("prepay")) {
                                // For a prepay answer, result[0] is the prepay id handed to WeChat
                                // and result[1] is the trade number. The pay button stays disabled
                                // here until onPayComplete or onResume enables it.
                                prepayId = payResponseEnvelope.getContent().getResult()[0];
                                tradeNo = payResponseEnvelope.getContent().getResult()[1];
                                onCallWePay(prepayId);
                            } else {
                                // 付款完成
                                handler.sendEmptyMessage(0);
                                // Any other status is treated as already paid. Message 0
                                // re-enables the button, and the completion screen gets
                                // originalCost and the trade number from result[1].
                                tradeNo = payResponseEnvelope.getContent().getResult()[1];
                                Intent intent = new Intent(PaymentActivity.this, PaymentCompleteActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("originalCost", originalCost);
                                bundle.putString("tradeNo", tradeNo);
                                startActivity(intent.putExtras(bundle));
                                PaymentActivity.this.finish();
                            }
                        } else {
                            // Server errors go to ErrorHandler, and message 0 re-enables the pay
                            // button for another try.
                            ErrorHandler.postMeta(payResponseEnvelope.getMeta());
                            handler.sendEmptyMessage(0);
                        }
                        // The dialog is dismissed on the prepay path too, before WeChat has
                        // answered.
                        progressDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures take the same path as a server error.
                        ErrorHandler.postException(throwable);
                        handler.sendEmptyMessage(0);
                        progressDialog.dismiss();
                    }
                });
    }

    private void onCallWePay(String prepayId) {

        // The nonce is a random UUID without dashes, which leaves 32 hex characters. The timestamp
        // is in whole seconds.
        String noneStr = UUID.randomUUID().toString().replaceAll("-", "");
        long timeStamp = new Date().getTime() / 1000;
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = prepayId;
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payment.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noneStr;
        request.timeStamp = String.valueOf(timeStamp);
        // The signature covers the prepay id, nonce and timestamp, so all three must match the
        // values set on this request.
        request.sign = PaymentUtil.getSign(prepayId, noneStr, timeStamp);
        // sendReq hands the order to the WeChat app, and its outcome does not return to this
        // method.
        api.sendReq(request);
    }

    @Subscribe
    public void onChoseCoupon(CouponEvent event) {
        // A non-null id means a voucher was chosen. Its amount is in cents, like the other costs.
        if(event.getId() != null) {
            voucherId = event.getId();
            couponCost = event.getAmount();
            txtCouponValue.setText("-" + PaymentUtil.getFinanceValue(couponCost) + "元");
            txtCouponCount.setVisibility(View.GONE);
            txtCouponValue.setVisibility(View.VISIBLE);
            realCost = preferentialCost - couponCost;
            // A voucher worth at least the discounted price covers everything. For example,
            // preferentialCost 1111 with a 1200 voucher gives -89, which is clamped to 0, and
            // balance use is switched off.
            if(realCost <= 0) {
                realCost = 0;
                usedBalanceCost = 0;
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
                txtRealAmount.setText("￥" + PaymentUtil.getFinanceValue(realCost));
            } else {
                if(checkBox.isChecked()) {
                    // With the box checked, the balance fills what the voucher leaves, up to the
                    // whole balance. For example, 1111 owed, a 500 voucher and a balance of 300
                    // give usedBalanceCost 300 and realCost 311.
                    int temp = preferentialCost - couponCost;
                    if(balanceCost >= temp) {
                        usedBalanceCost = temp;
                    } else {
                        usedBalanceCost = balanceCost;
                    }
                    realCost = preferentialCost - couponCost - usedBalanceCost;
                } else {
                    realCost = preferentialCost - couponCost;
                }
                txtRealAmount.setText("￥" + PaymentUtil.getFinanceValue(realCost));
                checkBox.setEnabled(true);
            }
        } else {
            // When no voucher id is sent, the coupon value is hidden and couponCost is cleared.
            // voucherId is cleared and realCost is worked out again without the coupon.
            txtCouponValue.setVisibility(View.GONE);
            voucherId = null;
            couponCost = 0;
            if(checkBox.isChecked()) {
                // Without a voucher, a checked balance covers up to the whole discounted price.
                usedBalanceCost = Math.min(balanceCost, preferentialCost);
            }
            realCost = preferentialCost - usedBalanceCost;
            txtRealAmount.setText("￥" + PaymentUtil.getFinanceValue(realCost));
        }
        if(realCost <= 0) {
            // Unlike in usedBalance, the balance row is hidden here along with the WeChat row when
            // nothing is left to pay.
            pay.setVisibility(View.GONE);
            balance.setVisibility(View.GONE);
            wechatCheckBox.setChecked(false);
            btnSubmit.setText(getString(R.string.button_pay_submit));
        } else {
            pay.setVisibility(View.VISIBLE);
            balance.setVisibility(View.VISIBLE);
            wechatCheckBox.setChecked(true);
            btnSubmit.setText(getString(R.string.button_pay_submit) + " ￥ " + PaymentUtil.getFinanceValue(realCost));
        }
    }

    @Subscribe
    public void onPayComplete(PayEvent event) {
        // completed stops onResume from acting once a result has come in.
        completed = true;
        progressDialog.dismiss();
        btnSubmit.setEnabled(true);
        // Status 0 is read as success and -2 as a cancel. Every other code is shown as a failure,
        // and the re-enabled button allows another try.
        if (event.getStatusCode() == 0) {
            Intent intent = new Intent(PaymentActivity.this, PaymentCompleteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("originalCost", originalCost);
            bundle.putString("tradeNo", tradeNo);
            // The completion screen receives the amount before deductions and the trade number
            // stored by onStartPay.
            startActivity(intent.putExtras(bundle));
            PaymentActivity.this.finish();
        } else if(event.getStatusCode() == -2) {
            Toast.makeText(PaymentActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(PaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
