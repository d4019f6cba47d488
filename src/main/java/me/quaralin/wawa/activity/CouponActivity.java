/*
 * Lists the user's coupons. onCreate takes the RestClient, binds the views and runs initView,
 * which shows a progress dialog, reads an optional "id" extra for the adapter and starts load.
 * load requests coupons on the io scheduler and receives the reply on the main thread. It appends
 * any coupons to couponList and sends message 11 or 12 to CouponHandler, which dismisses the
 * dialog and switches between the list and the empty view. onDestroy unsubscribes and drops queued
 * messages before the views are reset, and a CouponEvent delivered through the Otto subscriber
 * finishes the activity.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.CouponAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.CouponEvent;
import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.service.domain.envelope.CouponEnvelope;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponActivity extends SwipeBackActivity {
    /**
     * Passed to the adapter in initView. load only appends to this same instance, and message 11
     * then calls notifyDataSetChanged.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private CouponAdapter adapter;
    private String id;
    private Subscription subscription;
    private RestClient restClient;
    private ProgressDialog dialog;
    /**
     * Built with the no-argument Handler constructor while the activity's fields are initialised,
     * so its messages run on the main thread. The weak reference keeps the handler from holding
     * the activity strongly.
     */
    private CouponHandler handler = new CouponHandler(this);
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.empty)
    View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        restClient = getAndroidComponent().getRestClient();
        ButterKnife.inject(this);
        initView();
    }

    /**
     * The transition is overridden after super.onBackPressed, replacing the exit animation with
     * base_slide_bottom_out and no enter animation.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late reply from sending a message.
        // removeCallbacksAndMessages(null) then drops any 11 or 12 already queued, so
        // handleMessage never runs against views that reset has nulled.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        super.onDestroy();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same slide-out exit as a back press before finishing.
                overridePendingTransition(0, R.anim.base_slide_bottom_out);
                finish();
            }
        });
        // The dialog is shown before the request starts. Every outcome of load ends in message 11
        // or 12, and both dismiss it.
        dialog = new ProgressDialog(this);
        dialog.show();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // id stays null when the intent has no extras, and is passed to the adapter either
            // way.
            id = bundle.getString("id");
        }
        adapter = new CouponAdapter(this, couponList, id);
        listView.setAdapter(adapter);
        load();
    }

    private void load() {
        // getCoupon is called with 0 and 100. The request runs on Schedulers.io and the callbacks
        // run on the main thread, so couponList is only touched there.
        subscription = restClient.getCoupon(0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponEnvelope>() {
                    @Override
                    public void call(CouponEnvelope couponEnvelope) {
                        // Only status 200 with non-empty content sends 11. A 200 with null or
                        // empty content, any other status, and any error all send 12. A non-200
                        // meta is also posted to ErrorHandler.
                        if (couponEnvelope.getMeta().getStatusCode() == 200) {
                            if (couponEnvelope.getContent() != null && !couponEnvelope.getContent().isEmpty()) {
                                couponList.addAll(couponEnvelope.getContent());
                                handler.sendEmptyMessage(11);
                            } else {
                                handler.sendEmptyMessage(12);
                            }
                        } else {
                            handler.sendEmptyMessage(12);
                            ErrorHandler.postMeta(couponEnvelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request reports the exception and shows the empty view, with
                        // nothing added to couponList.
                        ErrorHandler.postException(throwable);
                        handler.sendEmptyMessage(12);
                    }
                });
    }

    @Subscribe
    public void onChoseCoupon(CouponEvent event) {
        this.finish();
    }

    // 11: coupons loaded, show the list; 12: nothing to show, show the empty view
    static class CouponHandler extends Handler {

        private WeakReference<Activity> activityReference;

        public CouponHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // onDestroy removes queued messages, so the weak reference is still set when one
            // arrives; the cast assumes the handler was built with a CouponActivity.
            CouponActivity activity = (CouponActivity) activityReference.get();
            switch (msg.what) {
                case 11:
                    activity.dialog.dismiss();
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.empty.setVisibility(View.GONE);
                    break;
                case 12:
                    activity.dialog.dismiss();
                    activity.listView.setVisibility(View.GONE);
                    activity.empty.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Calls the base Handler after the switch, so any other message code is passed through
            // unchanged.
            super.handleMessage(msg);
        }
    }
}
