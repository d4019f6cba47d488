/*
 * Shows the price of a coupon event, lets the user cover part or all of it from the account
 * balance, and pays the rest through the WeChat SDK. initView reads the event id and loadPrepare
 * fetches prices and balance. onBalance splits the selling price between balancePrice and
 * realPrice. onPay makes sure a payment password exists, paymentAuthorise turns the password into
 * a checksummed CouponPayRequest, and onStartPay sends it. A prepay answer hands off to WeChat via
 * onCallWePay and the outcome returns through onPayComplete, while any other success opens
 * PaymentCompleteActivity at once.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.UUID;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.PayEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.CouponPayRequest;
import me.quaralin.wawa.service.domain.envelope.CouponPreparePayEnvelope;
import me.quaralin.wawa.service.domain.envelope.PayResponseEnvelope;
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

public class CouponPayActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtShopName)
    TextView txtShopName;
    @InjectView(R.id.txtRawPrice)
    TextView txtRawPrice;
    @InjectView(R.id.txtRebateValue)
    TextView txtRebateValue;
    @InjectView(R.id.txtSellingPrice)
    TextView txtSellingPrice;
    @InjectView(R.id.label_balance)
    TextView label_balance;
    @InjectView(R.id.txtBalance)
    TextView txtBalance;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.btnPay)
    Button btnPay;
    @InjectView(R.id.pay)
    RelativeLayout pay;

    private Subscription subscription;// 价格查询
    /**
     * Held so onDestroy can unsubscribe, and onResume takes a non-null value as the sign that a
     * payment request was already sent.
     */
    private Subscription paySubscription;// 以通过价格申请支付
    private IWXAPI api;

    private ProgressDialog dialog;

    private RestClient restClient;

    private String deviceId;

    /**
     * Amounts are integers in hundredths of the displayed unit, as the rawPrice / 100 display
     * shows; onBalance keeps balancePrice + realPrice equal to sellingPrice.
     */
    private int rawPrice;
    private int sellingPrice;
    private int balancePrice;
    private int realPrice;
    private String eventId;
    private String shopId;
    private GeoPoint geoPoint;
    private int userBalance;
    private String tradeNo;
    /**
     * Set by onPayComplete; until then onResume treats a return to this screen as an unfinished
     * WeChat payment.
     */
    private boolean completed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupon);

        // deviceId and geoPoint feed the security extension of the pay request; restClient serves
        // both network calls.
        deviceId = getAndroidComponent().getDeviceId();
        geoPoint = getAndroidComponent().getGeoPoint();
        restClient = getAndroidComponent().getRestClient();

        api = WXAPIFactory.createWXAPI(CouponPayActivity.this, "YOUR_WECHAT_APP_ID");
        // Injection must come before initView, which uses toolbar, and before loadPrepare's
        // callback fills the price views.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the WeChat hand-off the activity resumes with the dialog shown and btnPay
        // disabled; if no PayEvent has arrived yet, the controls are restored so the user can
        // retry. dialog is non-null here whenever paySubscription is, because onStartPay can only
        // run after initView.
        if (!completed && paySubscription != null) {
            btnPay.setEnabled(true);
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before ButterKnife.reset keeps late network results from touching views
        // that reset is about to null.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (paySubscription != null) {
            paySubscription.unsubscribe();
            paySubscription = null;
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnPay)
    public void onPay() {
        // Disabled first so a second tap cannot start another flow; the cancel and failure paths
        // below, and onResume, re-enable it.
        btnPay.setEnabled(false);
        // With no stored user the screen shows a toast and closes instead of continuing without an
        // account.
        UserCache userCache = UserDao.query(this);
        if (userCache != null) {
            if (userCache.isDefinedPaymentPassword()) {
                paymentAuthorise();
            } else {
                // A user without a payment password sets one first; success continues to the same
                // authorisation step as above.
                final SetOnPasswordDialog setOnPasswordDialog = new SetOnPasswordDialog(this, restClient, userCache);
                setOnPasswordDialog.show();
                setOnPasswordDialog.setOnPasswordFinish(new SetOnPasswordDialog.OnPasswordFinish() {
                    @Override
                    public void cancleDialog(boolean isuccess) {
                        if (isuccess) {
                            CouponPayActivity.this.paymentAuthorise();
                        } else {
                            btnPay.setEnabled(true);
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "出错啦，请稍候再试试", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick(R.id.checkbox)
    public void onBalance() {
        // isChecked() already holds the new state because the click listener runs after the
        // toggle.
        if (checkbox.isChecked()) {// 要使用余额类支付
            label_balance.setText("使用余额:");
            // Example: sellingPrice 1500 and userBalance 1000 give balancePrice 1000 and realPrice
            // 500; with userBalance 2000 they give balancePrice 1500 and realPrice 0.
            if (realPrice <= userBalance) {
                balancePrice = realPrice;// 直接使用余额支付
                realPrice = 0;
            } else {
                balancePrice = userBalance;
                // The subtraction relies on realPrice still equalling sellingPrice, as set by
                // loadPrepare or the last uncheck.
                realPrice -= balancePrice;
            }
            txtBalance.setText(String.format("%s元", PaymentUtil.getFinanceValue(balancePrice)));

            // realPrice 为0 则不用支付啦
            if (realPrice <= 0) {
                // With nothing left to pay, the payment-method row is hidden and the button shows
                // no amount.
                pay.setVisibility(View.GONE);
                btnPay.setText("确认支付");
            } else {// 使用余额后还得付余款
                pay.setVisibility(View.VISIBLE);
                btnPay.setText(String.format("确认支付 ￥%s", PaymentUtil.getFinanceValue(realPrice)));
            }
        } else {
            // 支付时不使用余额啦
            balancePrice = 0;
            // Unchecking restores the full selling price rather than adding balancePrice back, so
            // repeated toggles cannot drift.
            realPrice = sellingPrice;
            label_balance.setText("当前余额:");
            txtBalance.setText(String.format("%s元", PaymentUtil.getFinanceValue(userBalance)));// 还是显示余额

            // 显示支付方式
            btnPay.setText(String.format("确认支付 ￥%s", PaymentUtil.getFinanceValue(realPrice)));
            pay.setVisibility(View.VISIBLE);

        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponPayActivity.this.finish();
            }
        });
        dialog = new ProgressDialog(this);
        // Without extras no event id is known, loadPrepare never runs, and all prices stay 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            eventId = extras.getString("eventId");
            // The dialog is shown before the request, and both loadPrepare callbacks dismiss it.
            dialog.show();
            loadPrepare(eventId);
            // 发起价格查询的请求
        }
    }

    private void paymentAuthorise() {
        PaymentAuthoriseType paymentAuthoriseType = new PaymentAuthoriseType("PaymentActivity");
        final PaymentAuthoriseDialog paymentAuthoriseDialog = new PaymentAuthoriseDialog(this, paymentAuthoriseType);
        paymentAuthoriseDialog.show();
        paymentAuthoriseDialog.setOnPasswordFinish(new PaymentAuthoriseDialog.OnPasswordFinish() {
            @Override
            public void onInputFinish(String psw) {
                // The prices are copied from the current split, so whatever onBalance last set is
                // what gets charged.
                CouponPayRequest couponPayRequest = new CouponPayRequest();
                couponPayRequest.setCouponEventId(eventId);//优惠券事件
                couponPayRequest.setRawPrice(rawPrice);//优惠券面值
                couponPayRequest.setSellingPrice(sellingPrice);//售价
                couponPayRequest.setBalancePrice(balancePrice);//账户余额值
                couponPayRequest.setRealPrice(realPrice);//微信支付
                // getChecksum sees the request before the password and se are set.
                String checksum = PaymentUtil.getChecksum(couponPayRequest);
                couponPayRequest.setChecksum(checksum);
                String encrypt = SecurityUtil.encrypt(psw);//加密支付密码
                couponPayRequest.setPaymentPassword(encrypt);
                // shopId stays null when the coupon event has no shop (see loadPrepare).
                String secExtension = SecurityUtil.getSecExtension(shopId, deviceId, geoPoint);
                couponPayRequest.setSe(secExtension);
                onStartPay(couponPayRequest);
            }

            @Override
            public void cancleDialog() {
                // Cancelling leaves the price split as it is and only re-enables btnPay.
                btnPay.setEnabled(true);
            }
        });
    }

    private void loadPrepare(String eventId) {
        subscription = restClient.getCouponPreparePay(eventId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CouponPreparePayEnvelope>() {
            @Override
            public void call(CouponPreparePayEnvelope couponPreparePayEnvelope) {
                // A non-200 status is reported through ErrorHandler and leaves the prices at 0;
                // either way the progress dialog is dismissed below.
                if (couponPreparePayEnvelope.getMeta().getStatusCode() == 200) {
                    CouponEvent couponEvent = couponPreparePayEnvelope.getContent().getCouponEvent();
                    rawPrice = couponEvent.getRawPrice();
                    sellingPrice = couponEvent.getSellingPrice();
                    // realPrice starts equal to sellingPrice, the amount due while the balance
                    // checkbox is unchecked.
                    realPrice = couponEvent.getSellingPrice();// 需要支付的Real_price
                    userBalance = couponPreparePayEnvelope.getContent().getBalance();
                    if (couponEvent.getShop() != null) {
                        shopId = couponEvent.getShop().getId();
                        txtShopName.setText(couponEvent.getShop().getName());
                    } else {
                        txtShopName.setText(couponEvent.getMerchantName());
                    }
                    // Integer division by 100 drops any fraction, so a rawPrice of 1050 shows as
                    // 10.
                    txtRawPrice.setText(String.format("%s元优惠券", couponEvent.getRawPrice() / 100));
                    txtRebateValue.setText(String.format("￥%s", PaymentUtil.getFinanceValue(couponEvent.getSellingPrice())));
                    txtSellingPrice.setText(String.format("￥%s", PaymentUtil.getFinanceValue(couponEvent.getSellingPrice())));
                    txtBalance.setText(String.format("%s元", PaymentUtil.getFinanceValue(couponPreparePayEnvelope.getContent().getBalance())));
                    btnPay.setText(String.format("确认支付 ￥%s", PaymentUtil.getFinanceValue(couponEvent.getSellingPrice())));
                    // 拿到价格啦
                } else {
                    ErrorHandler.postMeta(couponPreparePayEnvelope.getMeta());
                }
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


    private void onStartPay(CouponPayRequest payRequest) {
        // The dialog stays up through the WeChat hand-off and is dismissed by onPayComplete,
        // onResume or the failure paths below.
        dialog.show();
        paySubscription = restClient.sendCouponPayRequest("wechat", payRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PayResponseEnvelope>() {
            @Override
            public void call(PayResponseEnvelope payResponseEnvelope) {
                if (payResponseEnvelope.getMeta().getStatusCode() == 200) {
                    if (payResponseEnvelope.getContent().getStatus().equals("prepay")) {
                        String prepayid = payResponseEnvelope.getContent().getResult()[0];//result 包括两个元素，[0]是prepayid，[1]是交易流水号
                        // tradeNo is kept in a field because onPayComplete needs it after WeChat
                        // returns.
                        tradeNo = payResponseEnvelope.getContent().getResult()[1];
                        onCallWePay(prepayid);
                    } else {
                        // 余额之类的支付立马成功啦
                        tradeNo = payResponseEnvelope.getContent().getResult()[1];//result 包括两个元素，[0]是prepayid，[1]是交易流水号
                        // Any other status counts as paid in full; the completion page gets
                        // sellingPrice here, while onPayComplete sends realPrice.
                        Intent completePage = new Intent(CouponPayActivity.this, PaymentCompleteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("originalCost", sellingPrice);
                        bundle.putString("tradeNo", tradeNo);
                        startActivity(completePage.putExtras(bundle));
                        finish();
                    }
                } else {
                    ErrorHandler.postMeta(payResponseEnvelope.getMeta());
                    dialog.dismiss();
                    btnPay.setEnabled(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorHandler.postException(throwable);
                dialog.dismiss();
                btnPay.setEnabled(true);
            }
        });
    }

    private void onCallWePay(String prepayid) {
        // nonceStr is a random UUID with its dashes removed (32 hex characters) and timeStamp is
        // in seconds; the same two values go into both the request and getSign.
        final String nonceStr = UUID.randomUUID().toString().replaceAll("-", "");
        final long timeStamp = System.currentTimeMillis() / 1000;
        PayReq payReq = new PayReq();//跳转微信去支付的请求
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";//商户号
        payReq.prepayId = prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = String.valueOf(timeStamp);
        payReq.sign = PaymentUtil.getSign(prepayid, nonceStr, timeStamp);
        // No result comes back from this call; onResume and onPayComplete handle the return from
        // WeChat.
        api.sendReq(payReq);
    }

    /**
     * Status 0 is success and -2 is a user cancel; anything else is a failure, and only success
     * leaves the screen. completed is set first so a later onResume does not reset the controls a
     * second time.
     */
    @Subscribe
    public void onPayComplete(PayEvent payEvent) {
        //支付结束了
        completed = true;
        dialog.dismiss();
        btnPay.setEnabled(true);
        if (payEvent.getStatusCode() == 0) {// 成功啦
            Intent completePage = new Intent(this, PaymentCompleteActivity.class);
            Bundle bundle = new Bundle();
            // After a balance split this is less than sellingPrice, for example 500 of 1500.
            bundle.putInt("originalCost", realPrice);// 显示weixinPay 那块的
            bundle.putString("tradeNo", tradeNo);
            startActivity(completePage.putExtras(bundle));
            finish();
        } else if (payEvent.getStatusCode() == -2) {
            // 取消啦就去 重新支付
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }

    }
}
