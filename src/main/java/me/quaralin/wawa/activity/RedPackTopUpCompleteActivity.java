/*
 * Shows the outcome of a top-up by asking the server for the order named by the tradeNo extra.
 * initView shows a progress dialog and starts the query. The reply becomes message 11, 12 or 13
 * for TopUpCompleteHandler, which hides the dialog and sets the result image, title colour and
 * title. onDestroy cancels the query and drops queued messages before the views are reset.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.OrderResponse;
import me.quaralin.wawa.service.domain.envelope.OrderResponseEnvelope;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RedPackTopUpCompleteActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.image) ImageView image;
    @InjectView(R.id.txtTitle) TextView txtTitle;

    private Subscription subscription;
    /**
     * Queued results reach the activity only through a weak reference, so they do not keep it
     * alive.
     */
    private TopUpCompleteHandler handler = new TopUpCompleteHandler(this);
    private RestClient restClient;
    private ProgressDialog dialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redpck_topup_complete);
        // Injection follows setContentView, and initView runs after both because it uses toolbar
        // and the injected views.
        ButterKnife.inject(this);

        restClient = getAndroidComponent().getRestClient();
        initView();
    }

    @Override protected void onDestroy() {
        // Unsubscribing first stops the query from posting new messages during teardown.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        // Queued messages are cleared before ButterKnife.reset nulls the views the handler would
        // set.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        super.onDestroy();
    }

    private void initView() {
        // Shown before the request so it covers the wait; every handler case dismisses it.
        dialog = new ProgressDialog(this);
        dialog.show();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // RedPackTopUpActivity supplies tradeNo after a PayEvent with status 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tradeNo = bundle.getString("tradeNo");
            // The query runs on an io thread and its callbacks run on the main thread.
            subscription = restClient.getOrderResponose(tradeNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderResponseEnvelope>() {
                        @Override
                        public void call(OrderResponseEnvelope responseEnvelope) {
                            // A 200 reply whose content has status "pay" gives 11. A 200 reply
                            // with no content or another status gives 13. A non-200 reply or a
                            // thrown error gives 12, with the details passed to ErrorHandler.
                            if (responseEnvelope.getMeta().getStatusCode() == 200) {
                                OrderResponse orderResponse = responseEnvelope.getContent();
                                if (orderResponse != null && "pay".equals(orderResponse.getStatus())) {
                                    handler.sendEmptyMessage(11);
                                }
                                else {
                                    handler.sendEmptyMessage(13);
                                }
                            }
                            else {
                                handler.sendEmptyMessage(12);
                                ErrorHandler.postMeta(responseEnvelope.getMeta());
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
    }

    static class TopUpCompleteHandler extends Handler {

        private WeakReference<Activity> activityReference;

        public TopUpCompleteHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        // 11: paid, 12: failed, 13: payment still pending
        @Override
        public void handleMessage(Message msg) {
            // Case 11 shows the true checkbox with the yellow title colour. Cases 12 and 13 show
            // the false checkbox with the normal text colour, and 13 also shows a toast asking the
            // user to wait.
            RedPackTopUpCompleteActivity activity = (RedPackTopUpCompleteActivity) activityReference.get();
            switch (msg.what) {
                case 12:
                    activity.dialog.dismiss();
                    activity.image.setVisibility(View.VISIBLE);
                    activity.image.setImageResource(R.drawable.ic_checkbox_false);
                    activity.txtTitle.setTextColor(activity.getResources().getColor(R.color.text_color));
                    activity.txtTitle.setText("支付失败");
                    break;
                case 11:
                    activity.dialog.dismiss();
                    activity.image.setVisibility(View.VISIBLE);
                    activity.image.setImageResource(R.drawable.ic_checkbox_true);
                    activity.txtTitle.setTextColor(activity.getResources().getColor(R.color.text_yellow_color));
                    activity.txtTitle.setText("支付成功");
                    break;
                case 13:
                    activity.dialog.dismiss();
                    activity.image.setVisibility(View.VISIBLE);
                    activity.image.setImageResource(R.drawable.ic_checkbox_false);
                    activity.txtTitle.setTextColor(activity.getResources().getColor(R.color.text_color));
                    activity.txtTitle.setText("支付进击中");
                    Toast.makeText(activityReference.get(), "别着急，让支付信息再飞一会儿...", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
