/*
 * Shows one coupon event, fetched by the "eventId" intent extra, and lets the user buy it, call
 * the shop or open the shop on a map. onCreate reads the located city, the selected city and the
 * login state, injects the views and calls initView, which starts load. load fetches the event off
 * the main thread and fills the views on it. It also stores the shop name, address, geo and phones
 * that onLocation and onPhone use later. onLogin and onLogout keep login_status current for onPay,
 * and onDestroy cancels the request before the views are released.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.Geo;
import me.quaralin.wawa.service.domain.MerchantDetail;
import me.quaralin.wawa.service.domain.envelope.CouponEventDetailEnvelope;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.view.PhoneDialog;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//优惠券
public class CouponEventDetailActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener {

    @InjectView(R.id.appbar)
    AppBarLayout appBar;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.txtTopName)
    TextView txtTopName;                        //门店或商户名称

    @InjectView(R.id.txtPromotionText)
    TextView txtPromotionText;                  //优惠券名称

    @InjectView(R.id.txtRawPrice)
    TextView txtRawPrice;                       //代金券

    @InjectView(R.id.txtSellingPrice)
    TextView txtSellingPrice;                   //售价

    @InjectView(R.id.txtExpiryDate)
    TextView txtExpiryDate;                     //过期时间

    @InjectView(R.id.txtShopName)
    TextView txtShopName;                       //门店名称

    @InjectView(R.id.txtAddress)
    TextView txtAddress;                       //门店地址

    @InjectView(R.id.txtRuleDeclaration)
    TextView txtRuleDeclaration;               //使用规则说明

    @InjectView(R.id.btnPhone)
    ImageView btnPhone;

    @InjectView(R.id.contact)
    RelativeLayout contact;

    @InjectView(R.id.message)
    RelativeLayout message;

    private String eventId;                                 //优惠券Id
    private String locationId;                              //定位的城市id
    private String cityId;                                  //城市id
    private String cityName;                                //城市名字
    private boolean login_status;                           //登录状态

    private String address;                                 //地址
    private String storeName;                               //门店名称
    private Geo geo;                                        //地理信息
    private List<String> phones = new ArrayList<>();        //电话列表
    private ProgressDialog dialog;

    private RestClient restClient;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_detail);

        // These values are read once per creation. Only login_status is updated afterwards, by the
        // bus events below.
        locationId = getAndroidComponent().provideLocationCode();
        cityId = getAndroidComponent().getCityCode();
        cityName = getAndroidComponent().getCityName();
        login_status = getAndroidComponent().getLoginStatus();

        restClient = getAndroidComponent().getRestClient();

        // Must run before initView, which uses toolbar and starts the load whose callback writes
        // to the injected views.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late response from reaching the callback, which writes to views
        // that ButterKnife.reset nulls just after.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is registered only while the activity is resumed and removed in
        // onPause, so toolbar alpha never changes in the background.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        offsetChanged(offset);
    }

    @OnClick(R.id.btnPay)
    public void onPay() {
        //如果定位的城市和选择的城市不符，就不可以购买
        if (!locationId.equals(cityId)) {
            Toast.makeText(this, String.format("该优惠券只限%s地区用户购买", cityName), Toast.LENGTH_SHORT).show();
            return;
        }

        // A logged-in user goes to the payment screen with this event's id. Otherwise only the
        // login screen opens, and onPay must be tapped again after logging in.
        if (login_status) {
            Intent intent = new Intent(CouponEventDetailActivity.this, CouponPayActivity.class);
            intent.putExtra("eventId", eventId);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.txtAddress)
    public void onLocation() {
        Intent intent = new Intent(CouponEventDetailActivity.this, MapActivity.class);
        Bundle bundle = new Bundle();
        // geo is set only when the loaded event had a shop, so merchant-only events or a pending
        // load end in the toast. Coordinate 0 goes under the key "lantitude", spelled as here, and
        // coordinate 1 under "longitude".
        if (geo != null) {
            bundle.putDouble("lantitude", geo.getCoordinates().get(0));
            bundle.putDouble("longitude", geo.getCoordinates().get(1));
            bundle.putString("name", storeName);
            bundle.putString("address", address);
            startActivity(intent.putExtras(bundle));
        } else {
            Toast.makeText(this, "定位卫星炸了，没有拿该到地点的信息", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnPhone)
    public void onPhone() {
        // phones is empty until a load with a shop has run initTelInfo. This local dialog hides
        // the progress dialog field.
        PhoneDialog dialog = new PhoneDialog(CouponEventDetailActivity.this, phones);
        dialog.show();
    }

    //接收登录事件
    @Subscribe
    public void onLogin(LoginEvent event) {
        this.login_status = true;
    }

    //接收登出事件
    @Subscribe
    public void onLogout(LogoutEvent event) {
        this.login_status = false;
    }

    //初始化View
    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before load is called because both load callbacks dismiss it.
        dialog = new ProgressDialog(this);

        Bundle bundle = this.getIntent().getExtras();
        // Without extras nothing is loaded, the progress dialog is never shown and eventId stays
        // null.
        if (bundle != null) {
            eventId = bundle.getString("eventId");
            dialog.show();
            load(eventId);
        }


    }

    private void offsetChanged(int offset) {
        // offset is 0 with the app bar fully expanded and grows negative as it collapses. The
        // toolbar fades in linearly over 500 px: offset -250 gives alpha 0.5, and 0 leaves it
        // transparent.
        float toolbarAlpha = (float) ((double) (-offset) / 500.0);
        toolbar.setAlpha(toolbarAlpha);
    }

    private void load(String eventId) {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the view updates in the callbacks are made on the UI thread.
        subscription = restClient.getCouponEventDetail(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponEventDetailEnvelope>() {
                    @Override
                    public void call(CouponEventDetailEnvelope envelope) {
                        // Only status 200 fills the screen; any other status is passed to
                        // ErrorHandler. Either way the progress dialog is dismissed afterwards.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            CouponEvent event = envelope.getContent();

                            // With a shop, its name, address, geo and phone numbers are kept for
                            // the click handlers and the contact block is shown. Without one, only
                            // the merchant name is shown, the message block replaces contact, and
                            // geo and phones stay unset.
                            if (event.getShop() != null) {
                                storeName = event.getShop().getName();
                                address = event.getShop().getAddress();
                                geo = event.getShop().getGeo();

                                initTelInfo(event.getShop());

                                txtTopName.setText(event.getShop().getName());
                                txtShopName.setText(event.getShop().getName());
                                txtAddress.setText(event.getShop().getAddress());
                                contact.setVisibility(View.VISIBLE);
                                message.setVisibility(View.GONE);
                            } else {
                                txtTopName.setText(event.getMerchantName());
                                txtShopName.setText(event.getMerchantName());
                                contact.setVisibility(View.GONE);
                                message.setVisibility(View.VISIBLE);
                            }

                            if (event.getCoverImage() != null)
                                Glide.with(CouponEventDetailActivity.this)
                                        .load(event.getCoverImage().getUrl() + "@800h_800w")
                                        .centerCrop()
                                        .into(image);

                            txtPromotionText.setText(event.getPromotionText());
                            // The raw price is divided by 100 before display, while the selling
                            // price is formatted through PaymentUtil.getFinanceValue instead.
                            txtRawPrice.setText(String.format("代金券:￥%s", event.getRawPrice() / 100));
                            txtSellingPrice.setText(String.valueOf(PaymentUtil.getFinanceValue(event.getSellingPrice())));
                            txtExpiryDate.setText(String.format("有效期: %s", DateTimeUtil.getPublishTime(event.getExpiryDate())));
                            txtRuleDeclaration.setText(event.getRuleDeclaration());
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                        dialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed request the dialog is dismissed before the exception is
                        // posted, so the screen stays usable with whatever text the layout had.
                        dialog.dismiss();
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    //初始化电话信息
    private void initTelInfo(MerchantDetail merchant) {
        // With both numbers empty the phone button is disabled and phones stays empty. Otherwise
        // each non-empty number is added, landline first. For example, an empty tel with a mobile
        // number gives a one-entry list.
        if (TextUtils.isEmpty(merchant.getTel()) && TextUtils.isEmpty(merchant.getMobileNo())) {
            btnPhone.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(merchant.getTel()))
                phones.add(merchant.getTel());
            if (!TextUtils.isEmpty(merchant.getMobileNo()))
                phones.add(merchant.getMobileNo());
        }
    }
}
