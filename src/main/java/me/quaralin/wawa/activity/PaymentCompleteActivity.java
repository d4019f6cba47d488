/*
 * Shows the outcome of a payment whose trade number and original cost arrive as intent extras.
 * onCreate binds the views, takes the REST client and login flag from the app component, and then
 * initView fetches the order status on an IO thread and observes it on the main thread. The
 * subscriber never touches views directly. It packs the result into a Bundle and posts message 11
 * (paid), 13 (not yet paid) or 12 (request failed) to a static handler, which holds the activity
 * only weakly and fills in the views. onDestroy cancels the request and empties the handler queue
 * before the views are released.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.OrderResponse;
import me.quaralin.wawa.service.domain.envelope.OrderResponseEnvelope;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentCompleteActivity extends SwipeBackActivity {

    /**
     * Kept so that onDestroy can cancel an order request that is still running.
     */
    private Subscription subscription;

    private RestClient restClient;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.txtNo)
    TextView txtNo;
    @InjectView(R.id.txtPay)
    TextView txtPay;
    @InjectView(R.id.txtTime)
    TextView txtTime;

    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.error)
    LinearLayout errorLayout;

    @InjectView(R.id.bonus)
    RelativeLayout BonusrelativeLayout;
    @InjectView(R.id.txtbonusnu)
    TextView txtbonusnu;

    /**
     * Original cost from the "originalCost" extra, or 0 when absent. Both the paid and in-progress
     * displays show it, while the paid amount shown beside it comes from the server.
     */
    private int amount;
    private String tradeNo;
    /**
     * Read once in onCreate, so a login that happens after this screen opens is not seen by
     * goToWallet.
     */
    private boolean login_status;

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper, the same thread the subscriber observes on.
     */
    private PayCompleteHandler handler = new PayCompleteHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);
        // Injection must follow setContentView. initView must come after injection, because it
        // uses the toolbar and the request result writes to the bound fields.
        ButterKnife.inject(this);
        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Queued handler messages are dropped first, since resetting nulls the injected views.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        super.onDestroy();
    }

    @OnClick(R.id.wallet)
    public void goToWallet() {
        // Signed-in users go to the wallet screen and everyone else goes to login; the choice uses
        // the flag captured in onCreate.
        if (login_status) {
            Intent intent = new Intent(PaymentCompleteActivity.this,
                    TreasureActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PaymentCompleteActivity.this,
                    LoginActivity.class);
            startActivity(intent);
        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();

        // Without extras no request is made, and the layout stays as inflated with no error shown.
        if (bundle != null) {
            tradeNo = bundle.getString("tradeNo");
            amount = bundle.getInt("originalCost", 0);
            // The trade number is passed exactly as received, which may be null if the extra is
            // missing. The subscription is stored so it can be cancelled in onDestroy.
            subscription = restClient.getOrderResponose(tradeNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderResponseEnvelope>() {
                        @Override
                        public void call(OrderResponseEnvelope envelope) {
                            // A status code other than 200 counts as a failure even though the
                            // call itself returned. It shows the error view and forwards the meta
                            // to ErrorHandler.
                            if (envelope.getMeta().getStatusCode() == 200) {
                                OrderResponse op = envelope.getContent();
                                // Only the status string "pay" counts as completed. Any other
                                // status, or missing content, goes to the in-progress branch.
                                if (op != null && "pay".equals(op.getStatus())) {
                                    String tradeNo = envelope.getContent()
                                            .getOrderNo();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tradeNo", tradeNo);
                                    bundle.putInt("realCost", op.getRealCost());
                                    bundle.putLong("payTime", op.getPayTime());
                                    // The bonus keys are written only when a bonus exists, so the
                                    // handler can test "type" for null to decide whether to show
                                    // the bonus row.
                                    if (op.getBonus() != null) {
                                        bundle.putString("type", op.getBonus()
                                                .getType());
                                        bundle.putInt("amount", op.getBonus()
                                                .getAmount());
                                    }
                                    Message msg = new Message();
                                    msg.what = 11;
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                } else {
                                    // Here tradeNo is the activity field from the intent, because
                                    // the local of that name exists only in the branch above. Cost
                                    // and pay time fall back to 0 when content is null.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tradeNo", tradeNo);
                                    bundle.putInt("realCost",
                                            op != null ? op.getRealCost() : 0);
                                    bundle.putLong("payTime", op != null ? op
                                            .getPayTime() : 0);
                                    assert op != null;
                                    if (op != null && op.getBonus() != null) {
                                        bundle.putString("type", op.getBonus()
                                                .getType());
                                        bundle.putInt("amount", op.getBonus()
                                                .getAmount());
                                    }
                                    Message msg = new Message();
                                    msg.what = 13;
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }
                            } else {
                                handler.sendEmptyMessage(12);
                                ErrorHandler.postMeta(envelope.getMeta());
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

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * destroyed activity reachable.
     */
    static class PayCompleteHandler extends Handler {

        private WeakReference<Activity> activityReference;

        public PayCompleteHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is not checked; onDestroy removes queued messages before the views are
            // reset, so none arrives after the activity is gone.
            PaymentCompleteActivity activity = (PaymentCompleteActivity) activityReference
                    .get();
            Bundle bundle = msg.getData();
            // Codes: 11 means paid, 12 means the request failed, and 13 means payment is still in
            // progress. Any other code does nothing.
            switch (msg.what) {
                // payment completed
                case 11:
                    // Message.getData returns an empty Bundle rather than null when nothing was
                    // set, so this check passes even for a message without data.
                    if (bundle != null) {
                        String tradeNo = bundle.getString("tradeNo");
                        // Missing keys read as 0, so a paid order without a pay time passes 0 to
                        // the date formatter.
                        int realCost = bundle.getInt("realCost");
                        long time = bundle.getLong("payTime");
                        activity.txtNo.setText(tradeNo);
                        activity.txtAmount.setText(
                                PaymentUtil.getFinanceValue(activity.amount)
                                        + "元");
                        activity.txtPay.setText(PaymentUtil
                                .getFinanceValue(realCost) + "元");
                        activity.txtTime.setText(DateTimeUtil
                                .getDetailPayTime(time));
                        // For example, type "cash" with amount 500 shows the formatted 500 with
                        // the cash suffix. Any other non-null type gets the other suffix. With no
                        // type, the bonus row keeps the visibility it has in the layout.
                        if (bundle.getString("type") != null) {
                            activity.BonusrelativeLayout.setVisibility(View.VISIBLE);
                            if ("cash".equals(bundle.getString("type"))) {
                                activity.txtbonusnu.setText(PaymentUtil
                                        .getFinanceValue(bundle
                                                .getInt("amount"))
                                        + "元(现金)");
                            } else {
                                activity.txtbonusnu.setText(PaymentUtil
                                        .getFinanceValue(bundle
                                                .getInt("amount"))
                                        + "元(抵用券券)");
                            }
                        }
                    }
                    break;

                // request failed
                case 12:
                    // Only the error layout becomes visible; every other field keeps what it
                    // already shows.
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    break;

                // payment still in progress
                case 13:
                    if (bundle != null) {
                        String tradeNo = bundle.getString("tradeNo");
                        int realCost = bundle.getInt("realCost");
                        long time = bundle.getLong("payTime");
                        // Besides filling the same fields as the paid case, this state swaps the
                        // icon and title and formats the time with getPayTime instead of
                        // getDetailPayTime. It never shows the bonus row, even when bonus keys
                        // were set.
                        activity.image.setImageResource(R.drawable.ic_checkbox_false);
                        activity.title.setText("支付进行中");
                        activity.txtNo.setText(tradeNo);
                        activity.txtAmount.setText(
                                PaymentUtil.getFinanceValue(activity.amount)
                                        + "元");
                        activity.txtPay.setText(PaymentUtil
                                .getFinanceValue(realCost) + "元");
                        activity.txtTime.setText(DateTimeUtil.getPayTime(time));
                        // The toast only asks the user to wait; this screen does not query the
                        // order again by itself.
                        Toast.makeText(activityReference.get(), "别着急，让支付结果信息再飞一会儿...", Toast.LENGTH_SHORT).show();
                    }
                    ;
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
