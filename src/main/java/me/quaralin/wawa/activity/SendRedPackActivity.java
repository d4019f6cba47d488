/*
 * Shows the user's red-pack balance, the total amount and a ranking list, and routes to the
 * top-up, record and send screens. onCreate binds views, builds an empty adapter and calls
 * loadData. loadData shows a progress dialog and subscribes to getRichRedPackRank on the io
 * scheduler, with delivery on the main thread. A success stores balance, totalAmount and the
 * ranking, then SendRedPackHandler redraws the text views on message 11; message 12 marks failure.
 * Bus events for a completed payment or a sent red pack rerun loadData, and a logout event closes
 * the screen.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.RankingAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.PayEvent;
import me.quaralin.wawa.bus.event.RichRedPackEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.envelope.RichRedPackRankEnvelope;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SendRedPackActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtAmount)
    TextView txtAmount;

    @InjectView(R.id.txtRedPack)
    TextView txtRedPack;

    @InjectView(R.id.listView)
    ListView listView;

    /**
     * Filled by each successful load and passed as the "balance" extra to the top-up and send
     * screens; it stays 0 until the first load succeeds.
     */
    private int balance;
    /**
     * Read from the same response as balance and shown only through the handler's message 11.
     */
    private int totalAmount;
    /**
     * Compared with "chengdu" in onSend to decide whether a confirmation dialog comes first.
     */
    private String locationCode;

    private ProgressDialog dialog;
    private RestClient restClient;
    /**
     * Holds the subscription from the most recent loadData call; onDestroy unsubscribes it.
     */
    private Subscription subscription;
    private RankingAdapter adapter;

    /**
     * The field initializer runs while the activity is constructed, so the handler binds to that
     * thread's looper; it holds the activity only weakly.
     */
    private SendRedPackHandler handler = new SendRedPackHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redpack);

        restClient = getAndroidComponent().getRestClient();
        locationCode = getAndroidComponent().provideLocationCode();

        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a pending response from updating the adapter and dialog of a
        // destroyed screen.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.onDestroy();
        // Drops queued 11 or 12 messages before reset nulls the views that those cases touch.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    @OnClick(R.id.txtRecord)
    public void onRecord() {
        startActivity(new Intent(this, RichActivity.class));
    }

    @OnClick(R.id.item1)
    public void onTopUp() {
        Intent intent = new Intent(this, RedPackTopUpActivity.class);
        intent.putExtra("balance", balance);
        startActivity(intent);
    }

    @OnClick(R.id.item2)
    public void onRedPackRecord() {
        startActivity(new Intent(this, RichRedPackRecordActivity.class));
    }

    @OnClick(R.id.btnSend)
    public void onSend() {
        // Any location other than "chengdu", including null, goes through the confirmation dialog;
        // calling equals on the literal keeps a null locationCode from throwing.
        if (!"chengdu".equals(locationCode)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("当前红包只能派发给成都地区的用户，是否继续发放红包？");
            // The button labelled cancel is the positive one and has no listener, so it only
            // closes the dialog; the confirm label sits on the negative button, which opens
            // ChoseRedPackActivity with kind 0.
            builder.setPositiveButton("取消", null);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(SendRedPackActivity.this, ChoseRedPackActivity.class);
                    intent.putExtra("balance", balance);
                    intent.putExtra("kind", 0);
                    startActivity(intent);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // This path sends only the balance, without the kind extra.
            Intent intent = new Intent(this, ChoseRedPackActivity.class);
            intent.putExtra("balance", balance);
            startActivity(intent);
        }
    }

    private void initView() {
        dialog = new ProgressDialog(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts empty so the list is attached before any data arrives; the success callback fills
        // it later.
        adapter = new RankingAdapter(this, new ArrayList<>(0), null);
        listView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        dialog.show();

        // Read once before the request and captured by the success callback, which passes its
        // account id to the adapter.
        final UserCache cache = UserDao.query(this);

        subscription = restClient.getRichRedPackRank(2, 2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<RichRedPackRankEnvelope>() {
                                    @Override
                                    public void call(RichRedPackRankEnvelope envelope) {
                                        // Only status 200 counts as success; any other status
                                        // posts the meta to ErrorHandler and sends message 12.
                                        if (envelope.getMeta().getStatusCode() == 200) {
                                            balance = envelope.getContent().getBalance();
                                            totalAmount = envelope.getContent().getTotalAmount();
                                            // sendEmptyMessage only queues the message, so it runs
                                            // after this callback returns; by then setRankList
                                            // below has run, and notifyDataSetChanged in case 11
                                            // sees the new list.
                                            handler.sendEmptyMessage(11);

                                            adapter.setRankList(envelope.getContent().getRank());
                                            adapter.setAccountId(cache.getAccountId());
                                        } else {
                                            ErrorHandler.postMeta(envelope.getMeta());
                                            handler.sendEmptyMessage(12);
                                        }

                                        // Dismissed here on both status paths, and the handler's
                                        // case 11 or 12 dismisses again; when the request throws,
                                        // only message 12 dismisses it.
                                        dialog.dismiss();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ErrorHandler.postException(throwable);
                                        handler.sendEmptyMessage(12);
                                    }
                                });
    }

    @Subscribe
    public void onPayComplete(PayEvent event) {
        // Only status code 0 reloads; other payment results leave the shown balance as it was.
        if (event.getStatusCode() == 0) {
            loadData();
        }
    }

    @Subscribe
    public void onSendComplete(RichRedPackEvent event) {
        // Every red-pack send completion reloads, whatever the event carries.
        loadData();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the activity alive.
     */
    static class SendRedPackHandler extends Handler {
        private WeakReference<Activity> activityReference;

        public SendRedPackHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly and dereferenced without a null check. onDestroy removes
            // queued messages, but a replaced load that was never unsubscribed can still send one.
            SendRedPackActivity activity = (SendRedPackActivity) activityReference.get();

            switch (msg.what) {
                case 11:
                    activity.dialog.dismiss();

                    activity.txtAmount.setText(PaymentUtil.getFinanceValue(activity.balance) + "元");

                    // Example: a totalAmount of 999999 takes the first branch and 1000000 takes
                    // the second.
                    if (activity.totalAmount < 1000000) {
                        activity.txtRedPack.setText(PaymentUtil.getFinanceValue(activity.totalAmount) + "元");
                    } else {
                        // amounts of a million and more are shown in units of ten thousand
                        activity.txtRedPack.setText(String.format("%s万元", PaymentUtil.getFinanceValue(activity.totalAmount, 1000000)));
                    }

                    activity.adapter.notifyDataSetChanged();

                    break;
                case 12:
                    activity.dialog.dismiss();

                    break;
            }

            super.handleMessage(msg);
        }
    }
}
