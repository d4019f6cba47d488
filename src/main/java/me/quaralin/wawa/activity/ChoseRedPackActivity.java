/*
 * Lets the user pick a rich red pack policy, checks funds and the payment password, and submits
 * the send request. onCreate injects views, then initView shows a progress dialog, reads the
 * 'kind' and 'balance' extras and starts loadPolicy. Network callbacks run on the main thread and
 * hand off to ChoseRedPackHandler through numbered messages, which update views and chain the next
 * step. Selecting a grid cell calls updateRedPackInfo, which sets amount, policyId and policies
 * for later use by save and the send request. A send click runs save, then an optional password
 * setup dialog, then paymentAuthorise, message 20 and sendRedPack, and ends with message 21 or 22.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.RedPackPolicyAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.RichRedPackEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.RichRedPackPolicyDetail;
import me.quaralin.wawa.domain.RichRedPackPolicyInfo;
import me.quaralin.wawa.domain.RichRedPackPolicyItemInfo;
import me.quaralin.wawa.service.domain.SendRichRedPackRequest;
import me.quaralin.wawa.service.domain.envelope.SendRichRedPackResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.TreasureHistoryEnvelope;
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

public class ChoseRedPackActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtAmount)
    TextView txtAmount;

    @InjectView(R.id.listView)
    ListView listView;

    @InjectView(R.id.txtBalance)
    TextView txtBalance;

    @InjectView(R.id.btnNormal)
    Button btnNormal;

    @InjectView(R.id.gridView)
    GridView gridView;

    @InjectView(R.id.btnCarnival)
    Button btnCarnival;

    /**
     * Read from the 'kind' extra: 0 takes the balance from the 'balance' extra, 1 makes message 11
     * fetch it from the server, and any other value does neither.
     */
    private int kind = 0;
    private int amount = 0; // 对应的策略金额
    /**
     * Compared against amount in save; set from the extra or by loadBalance, and handed on to the
     * top-up screen.
     */
    private int balance = 0;
    /**
     * Either "general" or "carnival", set by the send button clicked last and sent both in the
     * request and to the completion screen.
     */
    private String type = "general";

    private ProgressDialog dialog;
    private RedPackPolicyAdapter adapter; // 策略
    private PolicyAdapter policyAdapter; // 列表

    private Subscription subscription;
    /**
     * Network callbacks post message codes here instead of updating views themselves;
     * handleMessage lists what each code does.
     */
    private ChoseRedPackHandler handler = new ChoseRedPackHandler(this);

    private RestClient restClient;

    private String cityCode;
    private String policyId;

    private List<RichRedPackPolicyDetail> policies;
    /**
     * Starts empty so the grid adapter has a non-null list before loadPolicy replaces it with the
     * server's list.
     */
    private List<RichRedPackPolicyInfo> policyList = new ArrayList<>(0);


    /**
     * Kept apart from subscription so onDestroy can cancel the send request and the policy or
     * balance request separately.
     */
    private Subscription sendSubscription;
    /**
     * Plain payment password from the authorise dialog, held until message 20 encrypts it into the
     * request.
     */
    private String password;
    private PaymentAuthoriseDialog passwordDialog;
    private SetOnPasswordDialog setOnPasswordDialog;

    /**
     * Codes 11 and 12 follow policy loading, 31 and 32 follow balance loading, 20 starts a send,
     * and 21 and 22 end one. The handler is created with the activity on the main thread, so every
     * case runs there.
     */
    static class ChoseRedPackHandler extends Handler {

        /**
         * The reference is weak so that queued messages do not keep a finished activity alive.
         * handleMessage does not check get() for null; onDestroy removes queued messages, so none
         * arrives after the activity is gone.
         */
        private WeakReference<Activity> activityReference;

        public ChoseRedPackHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            ChoseRedPackActivity activity = (ChoseRedPackActivity) activityReference.get();

            switch (msg.what) {

                // Balance loaded: it is shown in the same format initView uses, then the startup
                // progress dialog is closed.
                case 31: {
                    activity.txtBalance.setText(String.format("%s元", PaymentUtil.getFinanceValue(activity.balance)));
                    activity.dialog.dismiss();
                }
                    break;

                // Policies loaded: the grid adapter already holds the new list, so it is refreshed
                // and the first entry selected. For kind 1 the progress dialog stays up until the
                // balance request ends with 31 or 32.
                case 11: {
                    activity.policyAdapter.notifyDataSetChanged();
                    activity.updateRedPackInfo(0);

                    if (1 == activity.kind) {
                        activity.loadBalance();
                    } else {
                        activity.dialog.dismiss();
                    }
                }
                    break;

                case 32: {
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "请求账户余额失败", Toast.LENGTH_SHORT).show();
                }
                    break;

                case 12: {
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "红包发放规则加载失败", Toast.LENGTH_SHORT).show();
                }
                    break;

                // Runs after a password was entered. btnNormal stays disabled until message 21 or
                // 22 enables it again.
                case 20: {
                    activity.btnNormal.setEnabled(false);

                    SendRichRedPackRequest request = new SendRichRedPackRequest();
                    request.setPolicyId(activity.policyId);
                    request.setCityId(activity.cityCode);

                    // Calendar adds one year to the current local time, so the end date falls on
                    // the same day and time next year.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.YEAR, 1);
                    request.setEndDate(cal.getTimeInMillis());

                    // SecurityUtil encrypts the password before it goes into the request; policyId
                    // comes from the last selection and cityCode from onCreate.
                    request.setPaymentPassword(SecurityUtil.encrypt(activity.password));
                    request.setType(activity.type);

                    activity.sendRedPack(request);
                }
                    break;

                // Send succeeded: the button is restored and both dialogs closed, while
                // sendRedPack's callback itself opens the completion screen and finishes the
                // activity.
                case 21: {
                    activity.btnNormal.setEnabled(true);

                    activity.dialog.dismiss();
                    activity.passwordDialog.dismiss();
                }
                    break;

                // Send failed: the same cleanup runs and the user stays on this screen, able to
                // try again; the callback reports the error through ErrorHandler.
                case 22: {
                    activity.btnNormal.setEnabled(true);

                    activity.dialog.dismiss();
                    activity.passwordDialog.dismiss();
                }
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chose_redpack);

        // Fixed city code, sent as cityId in every send request.
        cityCode = "chengdu";

        restClient = getAndroidComponent().getRestClient();
        // Views must be injected before initView, which uses toolbar, txtBalance, listView and
        // gridView.
        ButterKnife.inject(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled and queued handler messages removed before the views are
        // released, so neither touches reset views.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
            sendSubscription = null;
        }
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    /**
     * Otto delivers a LogoutEvent here, and the screen closes.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    @OnClick(R.id.txt_topup)
    public void gotoRedPackTopUp() {
        // Hands the balance currently held to the top-up screen under the 'balance' key.
        Intent intent = new Intent(this, RedPackTopUpActivity.class);
        intent.putExtra("balance", balance);
        startActivity(intent);
    }

    @OnClick(R.id.btnNormal)
    public void onSendNormal() {

        // type is set before the confirm dialog opens, so save and later message 20 send a general
        // pack.
        type = "general";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前红包发放只能发放到成都地区，是否继续?");

        // A null listener makes the negative button only close the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.btnCarnival)
    public void onSendCarnival() {

        // Same flow as onSendNormal, but with the carnival type set before confirming.
        type = "carnival";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前红包发放只能发放到成都地区，是否继续?");

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save();
            }
        });
        builder.create().show();
    }

    private void initView() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Bundle.getInt returns 0 for a missing key, so an intent without 'kind' behaves as kind
        // 0.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            kind = bundle.getInt("kind");
            if (0 == kind) {
                balance = bundle.getInt("balance");
                txtBalance.setText(PaymentUtil.getFinanceValue(balance) + "元");
            }
        }
        // The progress dialog stays up until the policy request finishes; the policy callbacks and
        // messages 11, 12, 31 and 32 dismiss it.
        dialog = new ProgressDialog(this);
        dialog.show();

        // The detail list starts empty; updateRedPackInfo fills it with the selected policy's
        // details.
        adapter = new RedPackPolicyAdapter(this, new ArrayList<RichRedPackPolicyDetail>(0));
        listView.setAdapter(adapter);

        policyAdapter = new PolicyAdapter(this, policyList);
        gridView.setAdapter(policyAdapter);

        loadPolicy();
    }

    /**
     * Selects the grid entry at index and loads its first item's details into the list, setting
     * amount, policyId and policies. If the index is out of range or no list exists, policyId is
     * cleared, so save refuses to send.
     */
    private void updateRedPackInfo(int index) {

        if (null != policyList) {

            // An index past the end yields null and takes the else branch, as index 0 does on an
            // empty list.
            RichRedPackPolicyInfo policyInfo = index < policyList.size() ? policyList.get(index) : null;
            if (null != policyInfo) {

                // The loop walks only the grid's laid-out child views, unchecking each checkbox
                // and then checking the one at index.
                int count = gridView.getChildCount();
                for (int i = 0; i < count; i ++) {
                    CheckBox checkBox = (CheckBox) gridView.getChildAt(i).findViewById(R.id.checkbox);
                    if (null != checkBox) {
                        checkBox.setChecked(false);

                        if (i == index) {
                            checkBox.setChecked(true);
                        }
                    }
                }

                // amount is set even when the entry has no items; in that case policyId and the
                // detail list keep their previous values.
                amount = policyInfo.getTotalAmount();
                txtAmount.setVisibility(View.VISIBLE);

                // This local list shadows the field of the same name and holds the entry's items,
                // of which only the first is used.
                List<RichRedPackPolicyItemInfo> policyList = policyInfo.getPolicyList();
                if (null != policyList && ! policyList.isEmpty()) {

                    RichRedPackPolicyItemInfo itemInfo = policyList.get(0);
                    policyId = itemInfo.getId();
                    policies = itemInfo.getPolicyList();

                    // The pack count is the sum of the detail quantities; for example, quantities
                    // 10 and 20 show a total of 30.
                    int total = 0;
                    if (null != policies && ! policies.isEmpty()) {
                        for (RichRedPackPolicyDetail item : policies) {
                            total += item.getQuantity();
                        }
                    }

                    adapter.setPolicyList(policies);
                    adapter.notifyDataSetChanged();

                    txtAmount.setText("总共" + total + "个红包");
                }
            } else {
                policyId = null;
                txtAmount.setVisibility(View.GONE);

                adapter.setPolicyList( new ArrayList<RichRedPackPolicyDetail>(0));
                adapter.notifyDataSetChanged();
            }
        } else { // 策略未加载
            policyId = null;
            txtAmount.setVisibility(View.GONE);

            adapter.setPolicyList( new ArrayList<RichRedPackPolicyDetail>(0));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the balance for kind 1. A 200 status with content stores the value and posts 31,
     * other statuses or errors are reported and post 32, and a 200 status without content posts
     * nothing.
     */
    private void loadBalance() {
        subscription = restClient.getUserBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TreasureHistoryEnvelope>() {
                    @Override
                    public void call(TreasureHistoryEnvelope unreadMessagesEnvelope) {
                        if (200 == unreadMessagesEnvelope.getMeta().getStatusCode()) {

                            if (null != unreadMessagesEnvelope.getContent()) {

                                // The balance is stored before message 31 is posted, because the
                                // handler reads the field when it formats the text.
                                balance = unreadMessagesEnvelope.getContent().getBalance().intValue();
                                handler.sendEmptyMessage(31);
                            }
                        } else {
                            ErrorHandler.postMeta(unreadMessagesEnvelope.getMeta());
                            handler.sendEmptyMessage(32);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                        handler.sendEmptyMessage(32);
                    }
                });
    }

    private void loadPolicy() {
        // The UI update is posted through message 11. This call also reuses the subscription
        // field, which is later overwritten by loadBalance.
        subscription = restClient.getRichRedPackPolicyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RichRedPackPolicyInfo>>() {
                    @Override
                    public void call(List<RichRedPackPolicyInfo> richRedPackPolicyInfo) {
                        // The field and the grid adapter both get the server's list before message
                        // 11, which refreshes the grid and reads policyList for the first
                        // selection.
                        policyList = richRedPackPolicyInfo;

                        policyAdapter.setPolicyList(richRedPackPolicyInfo);
                        handler.sendEmptyMessage(11);

                        dialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();

                        ErrorHandler.postException(throwable);
                        handler.sendEmptyMessage(12);
                    }
                });
    }

    /**
     * Checks run in order: enough balance for the selected amount, then a valid policyId, then a
     * payment password. For example, a balance of 3000 with an amount of 5000 stops at the first
     * check.
     */
    private void save() {
        if (balance < amount) {
            Toast.makeText(this, "余额不足，请先充值。", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(policyId)) {
                Toast.makeText(this, "红包发放规则无效", Toast.LENGTH_SHORT).show();
            } else {
                // The cached user record shows whether a payment password was already set.
                UserCache cache = UserDao.query(this);
                assert cache != null;
                if(cache.isDefinedPaymentPassword()) {
                    paymentAuthorise();
                }else{
                    // Without a payment password the user first sets one; only a successful setup
                    // moves on to authorisation, and a cancelled one ends the flow.
                    setOnPasswordDialog = new SetOnPasswordDialog(this, restClient, cache);
                    setOnPasswordDialog.show();
                    setOnPasswordDialog.setOnPasswordFinish(new SetOnPasswordDialog.OnPasswordFinish() {
                        @Override
                        public void cancleDialog(boolean isuccess) {
                            if(isuccess){
                                paymentAuthorise();
                            }
                        }
                    });
                }
            }
        }
    }

    // 支付授权 ------------------------------------------
    private void paymentAuthorise(){
        // Shows the password entry dialog: entering a password stores it and posts message 20,
        // while cancelling does nothing. The dialog is kept in passwordDialog so messages 21 and
        // 22 can close it.
        PaymentAuthoriseType paymentAuthoriseType = new PaymentAuthoriseType("PaymentActivity");
        passwordDialog = new PaymentAuthoriseDialog(this, paymentAuthoriseType);
        passwordDialog.show();

        passwordDialog.setOnPasswordFinish(new PaymentAuthoriseDialog.OnPasswordFinish() {
            @Override
            public void onInputFinish(String psw) {
                password = psw;
                handler.sendEmptyMessage(20);
            }

            @Override
            public void cancleDialog() {

            }
        });
    }

    /**
     * Sends the request with the progress dialog shown. On a 200 status it posts 21, notifies the
     * bus and opens the completion screen; otherwise it posts 22 and reports the error.
     */
    private void sendRedPack(SendRichRedPackRequest request) {
        dialog.show();

        sendSubscription = restClient.sendRichRedPack(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendRichRedPackResponseEnvelope>() {
                    @Override
                    public void call(SendRichRedPackResponseEnvelope responseEnvelope) {
                        if (200 == responseEnvelope.getMeta().getStatusCode()) {
                            handler.sendEmptyMessage(21);

                            // RichRedPackEvent is posted on the global bus for any subscriber to
                            // pick up.
                            GlobalBus.post( new RichRedPackEvent());

                            String id = responseEnvelope.getContent();
                            Intent intent = new Intent(ChoseRedPackActivity.this, RedPackSendCompleteActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("amount", amount);
                            // The cast lets the detail list go into the intent as a Serializable,
                            // together with the pack id, amount and type.
                            intent.putExtra("policy", (Serializable)policies);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            // The activity finishes after starting the completion screen, and
                            // onDestroy then cancels the requests and clears queued messages.
                            ChoseRedPackActivity.this.finish();
                        } else {
                            handler.sendEmptyMessage(22);
                            ErrorHandler.postMeta(responseEnvelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(22);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    /**
     * Grid adapter with one checkbox per policy, labelled with its total amount; getView reads
     * policyList directly by position.
     */
    public class PolicyAdapter extends BaseAdapter {

        private List<RichRedPackPolicyInfo> policyList;
        private LayoutInflater mInflater;

        public PolicyAdapter(Context context,
                          List<RichRedPackPolicyInfo> policyList) {
            this.policyList = policyList;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Swaps the list without notifying the grid; loadPolicy follows it with message 11, which
         * calls notifyDataSetChanged.
         */
        public void setPolicyList(List<RichRedPackPolicyInfo> policyList) {
            this.policyList = policyList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return policyList == null ? 0 : policyList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated once and then reused; the ViewHolder kept in the tag saves a
            // findViewById on each bind.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.grid_item_rich_redpack, null);// 根据自定义的Item布局加载布局
                holder = new ViewHolder();
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);

                convertView.setTag(holder);// 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RichRedPackPolicyInfo policyInfo = policyList.get(position);
            // Integer division drops the remainder; for example, a total of 5050 shows as 50元.
            holder.checkbox.setText((policyInfo.getTotalAmount() / 100) + "元");

            // Position 0 is checked on bind to match updateRedPackInfo(0), which message 11 runs
            // after loading.
            if (position == 0) {
                holder.checkbox.setChecked(true);
            }

            // The listener is set again on every bind so that a reused view selects its current
            // position.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateRedPackInfo(position);
                }
            });

            return convertView;
        }

        public final class ViewHolder {
            public CheckBox checkbox;
        }
    }
}
