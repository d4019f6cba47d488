/*
 * Shows one merchant's detail screen: one second after creation it fetches the merchant named by
 * the "id" extra through RestClient. It then fills the header, description, phone list, image
 * pager with page dots, promotion tags, related-branch list and first coupon event, and routes
 * taps to other screens. Fields set in the response callback (geo, articleIds, merchantName,
 * address, phones) are what the click handlers later read, so those handlers depend on the load
 * having completed. The progress dialog opened in initView is dismissed on both the success and
 * the error path of the request, and login state comes from the component and follows bus events.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.OtherMerchantAdapter;
import me.quaralin.wawa.adapter.viewPager.MerchantTipsAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.Promotion;
import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.Geo;
import me.quaralin.wawa.service.domain.Merchant;
import me.quaralin.wawa.service.domain.MerchantDetail;
import me.quaralin.wawa.service.domain.envelope.MerchantDetailEnvelope;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.view.DepthPageTransformer;
import me.quaralin.wawa.view.PhoneDialog;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DetailTimeLimitSalesActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and set back to null by
     * ButterKnife.reset in onDestroy, so they are only usable between those two calls.
     */
    @InjectView(R.id.appbar) AppBarLayout appBar;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.viewPager) ViewPager viewPager;
    @InjectView(R.id.viewGroup) LinearLayout viewGroup;
    @InjectView(R.id.action) LinearLayout actionGroup;
    @InjectView(R.id.txtName) TextView txtName;
    @InjectView(R.id.txtType) TextView txtRecommend;
    @InjectView(R.id.txtAddress) TextView txtAddress;
    @InjectView(R.id.txtDes) TextView txtDes;
    @InjectView(R.id.txtPromotionText) TextView txtPromotionText;
    @InjectView(R.id.btnDoc) Button btnDoc;
    @InjectView(R.id.btnPhone) ImageView btnPhone;
    @InjectView(R.id.merchant) RelativeLayout merchant;
    @InjectView(R.id.merchantList) ListView merchantList;
    @InjectView(R.id.btnSpread) TextView btnSpread;
    @InjectView(R.id.couponSpace) Space couponSpace;
    @InjectView(R.id.coupon) RelativeLayout coupon;
    @InjectView(R.id.txtAmount) TextView txtAmount;
    @InjectView(R.id.txtCost) TextView txtCost;
    @InjectView(R.id.txtPrice) TextView txtPrice;
    @InjectView(R.id.txtExpiryDate) TextView txtExpiryDate;
    @InjectView(R.id.image) ImageView image;

    private RestClient restClient;
    private ProgressDialog dialog;
    /**
     * Holds the non-empty landline and mobile numbers from the loaded detail, appended by
     * initTelInfo and handed to the phone dialog; it starts empty.
     */
    private List<String> phones = new ArrayList<>();
    /**
     * Merchant id read from the "id" extra in load and passed on to the payment and shop-article
     * screens.
     */
    private String id;
    /**
     * Set from the detail response; onDoc reads its length to choose between opening one article
     * and the shop's article list.
     */
    private String[] articleIds;
    private Geo geo;
    private String merchantName;
    private String address;
    /**
     * Holds this activity weakly; message 0 shows an invalid-shop toast and finishes the activity.
     */
    private ShopHandler handler = new ShopHandler(this);
    private Subscription subscription;
    /**
     * Set by initView for the delayed load and unsubscribed in onDestroy.
     */
    private Subscription timerSubscription;
    /**
     * True means the description is limited to three lines and the button offers to expand it;
     * onSpread flips it.
     */
    private boolean spread = true;

    /**
     * Initialized from the component in onCreate and then updated by onLogin and onLogout; onPay
     * reads it to choose between payment and login.
     */
    private boolean login_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_time_limit_sales);

        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();

        // Must follow setContentView, since the injector looks views up in the content just set,
        // and must precede initView, which uses toolbar and merchantList.
        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending delayed load and detail request before the views are nulled by reset below.
        if(timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if(subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        // Passing null removes every pending callback and message, so a queued message 0 cannot
        // finish the activity after this point.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        offsetChanged(i);
    }

    private void offsetChanged(int offset) {
        // Collapsing the app bar makes the offset negative, so alpha grows with the scroll: an
        // offset of 0 gives 0 (invisible), -250 gives 0.5 and -500 gives 1.0.
        float tb_alpha = (float) (-offset / 500.0);
        toolbar.setAlpha(tb_alpha);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adding here and removing in onPause means the toolbar only tracks the app bar while the
        // screen is in the foreground, and each resume registers the listener once.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }

    @OnClick(R.id.btnPhone)
    public void onPhone() {
        // The dialog receives the phones list itself; when both numbers are empty initTelInfo
        // disables btnPhone, so a tap does not reach here.
        PhoneDialog dialog = new PhoneDialog(DetailTimeLimitSalesActivity.this, phones);
        dialog.show();
    }

    @OnClick(R.id.btnDoc)
    public void onDoc() {
        // Exactly one article opens it directly by its id; zero or several articles open the
        // shop's article list keyed by the merchant id. The button is only visible when
        // initBaseInfo saw a positive article count.
        if(articleIds.length == 1) {
            Intent intent = new Intent(this, ArticleDetailActivity.class);
            intent.putExtra("id", articleIds[0]);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ShopArticleActivity.class);
            intent.putExtra("shopId", id);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnPay)
    public void onPay() {
        // When logged in, PaymentActivity gets the merchant id under "id"; otherwise LoginActivity
        // opens with no extras.
        if(login_status) {
            Intent intent = new Intent(this, PaymentActivity.class);
            Bundle b = new Bundle();
            b.putString("id", id);
            startActivity(intent.putExtras(b));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.txtAddress)
    public void onLocation() {
        Intent intent = new Intent(this, MapActivity.class);

        Bundle b = new Bundle();
        // Coordinate index 0 goes into the "lantitude" extra and index 1 into "longitude", with
        // the keys spelled exactly as written. geo is only set once the detail has loaded; before
        // that a toast is shown and no map opens.
        if(geo != null) {
            b.putDouble("lantitude", geo.getCoordinates().get(0));
            b.putDouble("longitude", geo.getCoordinates().get(1));
            b.putString("name", merchantName);
            b.putString("address", address);
            startActivity(intent.putExtras(b));
        } else {
            Toast.makeText(this, "定位卫星炸了，没有拿该到地点的信息", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSpread)
    public void onSpread() {
        // Integer.MAX_VALUE removes the line limit and the label switches to collapse; the other
        // branch restores the three-line limit and the expand label.
        if(spread) {
            spread = false;
            btnSpread.setText("收缩");
            txtDes.setMaxLines(Integer.MAX_VALUE);
        } else {
            spread = true;
            btnSpread.setText("展开");
            txtDes.setMaxLines(3);
        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Dismissed by either callback of the request made in load.
        dialog = new ProgressDialog(DetailTimeLimitSalesActivity.this);
        dialog.show();

        merchantList.setFocusable(false);

        // Observable.timer emits once after one second on RxJava's computation scheduler by
        // default, so load starts off the main thread; the request inside load delivers its
        // results back on the main thread before touching views. The map's return value is unused;
        // only the call to load matters.
        timerSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        load();
                        return null;
                    }
                }).subscribe();
    }

    private void load() {
        Bundle bundle = getIntent().getExtras();
        // With no extras no request is made; otherwise a missing "id" yields null and is passed to
        // the request as is.
        if(bundle != null) {

            id = bundle.getString("id");
            // The request runs on the IO scheduler and its results arrive on the main thread, so
            // the callbacks below may update views directly. Keeping the subscription lets
            // onDestroy cancel it.
            subscription = restClient.getMerchantDetail(id, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MerchantDetailEnvelope>() {
                        @Override
                        public void call(MerchantDetailEnvelope envelope) {
                            // Only status 200 with non-null content fills the screen; 200 without
                            // content sends message 0 to close the screen, and any other status is
                            // posted to ErrorHandler. The dialog is dismissed in all three cases.
                            if(envelope.getMeta().getStatusCode() == 200) {
                                MerchantDetail detail = envelope.getContent();
                                if(detail != null) {
                                    merchantName = detail.getName();
                                    address = detail.getAddress();
                                    geo = detail.getGeo();
                                    // These values are stored before the init calls so the click
                                    // handlers see them; each init call then shows or hides its
                                    // own section independently.
                                    articleIds = detail.getArticleIds();

                                    initBaseInfo(detail);

                                    initTelInfo(detail);

                                    initTips(detail.getImages());

                                    initAction(detail.getPromotions());

                                    initMerchantList(detail.getRelBranches());

                                    initCoupon(detail.getCouponEvents());
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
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
    }

    private void initBaseInfo(MerchantDetail detail) {
        // base information
        txtName.setText(detail.getName());
        txtAddress.setText(detail.getAddress());

        String des = detail.getSummary();
        if(!TextUtils.isEmpty(des)) {
            txtDes.setText(des);
            // A summary longer than 66 characters shows the expand button and a shorter one hides
            // it. An empty summary gets placeholder text and leaves the button's visibility as the
            // layout defines it.
            if(des.length() > 66) {
                btnSpread.setVisibility(View.VISIBLE);
            } else {
                btnSpread.setVisibility(View.GONE);
            }
        } else {
            txtDes.setText("暂时没有相关信息。");
        }

        if(!TextUtils.isEmpty(detail.getPromotionText())) {
            txtPromotionText.setText(detail.getPromotionText());
        } else {
            txtPromotionText.setText("暂时没有相关活动信息。");
        }

        // recommend merchant
        if(detail.getArticleCount() > 0) {
            btnDoc.setVisibility(View.VISIBLE);
            txtRecommend.setVisibility(View.VISIBLE);
        } else {
            btnDoc.setVisibility(View.GONE);
            txtRecommend.setVisibility(View.GONE);
        }
    }

    private void initTelInfo(MerchantDetail detail) {
        // Each non-empty number is appended, landline first and then mobile, so phones ends with
        // zero, one or two entries; with neither number the phone button is disabled.
        if(!TextUtils.isEmpty(detail.getTel()) || !TextUtils.isEmpty(detail.getMobileNo())) {
            if(!TextUtils.isEmpty(detail.getTel())) {
                phones.add(detail.getTel());
            }
            if(!TextUtils.isEmpty(detail.getMobileNo())) {
                phones.add(detail.getMobileNo());
            }
        } else {
            btnPhone.setEnabled(false);
        }
    }

    private void initTips(final List<Image> images) {
        List<Image> allImages = images;
        // A null or empty image list is replaced by one blank Image, so the pager always has at
        // least one page and one dot.
        if (allImages == null || allImages.isEmpty()) {
            allImages = new ArrayList<>();
            allImages.add(new Image());
        }

        // One dot is created per image and added to viewGroup in order, so dot i matches pager
        // position i; dot 0 starts black and the rest gray.
        final ImageView[] tips = new ImageView[allImages.size()];
        for (int i = 0; i < tips.length; i++) {
            View view = new ImageView(this);
            // These 10x10 params are replaced when addView receives layoutParams below, which wrap
            // content with 5-pixel side margins.
            view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = (ImageView) view;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.point_black);
            } else {
                tips[i].setBackgroundResource(R.drawable.point_gray);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            viewGroup.addView(view, layoutParams);
        }

        MerchantTipsAdapter adapter = new MerchantTipsAdapter(this, allImages);
        viewPager.setAdapter(adapter);
        // true asks ViewPager to draw pages in reverse order for the transformer.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each page change the dot at the selected position turns black and all others
                // gray; with three images and position 2, dots 0 and 1 are gray and dot 2 is
                // black.
                for (int i = 0; i < tips.length; i++) {
                    if (i == position) {
                        tips[i].setBackgroundResource(R.drawable.point_black);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.point_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Promotion types other than "discount" and "voucher" leave txt null and add nothing; a
     * discount or voucher whose data is too short still adds a tag, just without text.
     */
    private void initAction(List<Promotion> promotions) {
        if(promotions != null && !promotions.isEmpty()) {
            actionGroup.setVisibility(View.VISIBLE);

            for (Promotion promotion : promotions) {
                TextView txt = null;
                switch (promotion.getType()) {
                    case "discount":
                        txt = new TextView(this);
                        txt.setSingleLine(true);
                        txt.setEllipsize(TextUtils.TruncateAt.END);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        txt.setPadding(5, 0, 5, 0);
                        txt.setTextColor(getResources().getColor(R.color.white));
                        txt.setBackgroundResource(R.drawable.text_distance_bg);
                        if (promotion.getData() != null && promotion.getData().size() != 0) {
                            String data = promotion.getData().get(0);
                            // Only the first data entry is used; getDiscountValue converts it and
                            // "折" is appended.
                            data = PaymentUtil.getDiscountValue(data);

                            txt.setText(data + "折");
                        }
                        break;

                    case "voucher":
                        txt = new TextView(this);
                        txt.setSingleLine(true);
                        txt.setEllipsize(TextUtils.TruncateAt.END);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        txt.setPadding(5, 0, 5, 0);
                        txt.setTextColor(getResources().getColor(R.color.white));
                        txt.setBackgroundResource(R.drawable.text_voucher_bg);
                        if (promotion.getData() != null && promotion.getData().size() > 1) {
                            // Reads data[0] as the threshold and data[1] as the reduction, giving
                            // for example "满100减20元". The guard checks that both entries exist.
                            txt.setText("满" + PaymentUtil.getPromotionValue(promotion.getData().get(0)) + "减"
                                    + PaymentUtil.getPromotionValue(promotion.getData().get(1)) + "元");
                        }
                        break;
                }
                if (txt != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Tags are appended left to right with a 5-pixel gap after each one.
                    layoutParams.rightMargin = 5;
                    actionGroup.addView(txt, layoutParams);
                }
            }
        } else {
            actionGroup.setVisibility(View.GONE);
        }
    }

    private void initMerchantList(final List<Merchant> merchants) {
        if(merchants != null && !merchants.isEmpty()) {
            merchant.setVisibility(View.VISIBLE);

            OtherMerchantAdapter adapter = new OtherMerchantAdapter(this, merchants);
            merchantList.setAdapter(adapter);

            // Tapping a branch opens another instance of this same activity with that branch's id,
            // so the screens stack; position is used directly as an index into merchants.
            merchantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(DetailTimeLimitSalesActivity.this, DetailTimeLimitSalesActivity.class);
                    intent.putExtra("id", merchants.get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            merchant.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first coupon event is shown and any others are ignored. The coupon card and its
     * spacer are never both visible: a coupon hides the spacer, and no coupon shows it.
     */
    private void initCoupon(List<CouponEvent> coupons) {
        if(coupons != null && coupons.size() > 0) {
            couponSpace.setVisibility(View.GONE);
            coupon.setVisibility(View.VISIBLE);

            final CouponEvent couponEvent = coupons.get(0);
            txtAmount.setText(String.format("剩余: %s张", couponEvent.getRemainCount()));
            // Raw and selling prices pass through getFinanceValue and get a "元" suffix; the
            // remaining count uses %s, so any value type prints through its toString.
            txtCost.setText(String.format("%s元", PaymentUtil.getFinanceValue(couponEvent.getRawPrice())));
            txtPrice.setText(String.format("%s元", PaymentUtil.getFinanceValue(couponEvent.getSellingPrice())));
            txtExpiryDate.setText(String.format("有限期至%s", DateTimeUtil.getPublishTime(couponEvent.getExpiryDate())));

            // Without a cover image Glide is not called, and image keeps whatever the layout gives
            // it.
            if(couponEvent.getCoverImage() != null) {
                Glide.with(this).load(couponEvent.getCoverImage().getUrl()).centerCrop().into(image);
            }

            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DetailTimeLimitSalesActivity.this, CouponEventDetailActivity.class);
                    intent.putExtra("eventId", couponEvent.getId());
                    startActivity(intent);
                }
            });
        } else {
            couponSpace.setVisibility(View.VISIBLE);
            coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Otto delivers these only while this object is registered on a bus; they keep login_status
     * current for onPay.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        login_status = true;
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;
    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * destroyed activity reachable; being static, it holds no implicit reference to the outer
     * instance.
     */
    static class ShopHandler extends Handler {
        private WeakReference<Activity> activityReference;

        public ShopHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 0 is acted on here; every message, including 0, is then passed on to
            // Handler.handleMessage, which does nothing by default.
            switch (msg.what) {
                case 0:
                    // Message 0 means an invalid shop. onDestroy removes queued messages, so the
                    // reference is still set when it arrives.
                    Toast.makeText(activityReference.get(), "无效的店铺信息", Toast.LENGTH_SHORT).show();
                    activityReference.get().finish();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
