/*
 * Shows one city's red-pack carnival: the total and remaining amounts, the time left, the
 * top-ranked givers, and a button whose state depends on the event. onCreate reads the location,
 * city and REST client from the component, injects the views, and then initView wires the
 * listeners and calls load. load fetches the carnival off the main thread and hands the content to
 * loadData. loadData fills in the amounts, starts the countdown through loadTime, splits the
 * ranking between the list header (loadHead) and the adapter, and sets the button states. The
 * start, the countdown's end and a RichRedPackEvent all lead back to load, and onDestroy stops the
 * timer and the fetch.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.TyrantCarnivalRichAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.RichRedPackEvent;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Rank;
import me.quaralin.wawa.service.domain.RedPackCarnivalResponse;
import me.quaralin.wawa.service.domain.SendRichLikedRequest;
import me.quaralin.wawa.service.domain.envelope.RedPackCarnivalEnvelope;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TyrantCarnivalDetailActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.txtBalance)
    TextView txtBalance;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    @InjectView(R.id.btnSend)
    Button btnSend;
    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.balance)
    RelativeLayout balanceContent;
    @InjectView(R.id.time)
    RelativeLayout timeContent;
    @InjectView(R.id.warn)
    RelativeLayout warnContent;
    @InjectView(R.id.list)
    ListView list;

    /**
     * dialog is created in initView, so load must not run before it.
     */
    private ProgressDialog dialog;
    /**
     * Holds the latest countdown started by loadTime; each reload that needs a live countdown
     * cancels it and replaces it.
     */
    private CountDownTimer timer;
    /**
     * The carnival fetch; load cancels any earlier one, so only one fetch updates the screen.
     */
    private Subscription subscription;
    /**
     * The latest like request from the header checkboxes; a new tap cancels the previous one.
     */
    private Subscription likeSubscription;
    private String cityId;
    private String locationCode;
    private RestClient restClient;
    /**
     * Kept so that the next loadData can remove it before adding a fresh one.
     */
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyrant_carnival_detail);
        // These three values are read before injection; cityId scopes every request, and
        // locationCode gates the submit button at the end of loadData.
        locationCode = getAndroidComponent().provideLocationCode();
        cityId = getAndroidComponent().getCityCode();
        restClient = getAndroidComponent().getRestClient();

        // Injection must come before initView, which dereferences toolbar, list and btnSubmit.
        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and the fetch before reset keeps their callbacks from touching views
        // that reset is about to null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnSend)
    public void onSend() {
        Intent intent = new Intent(this, ChoseRedPackActivity.class);
        // The extra kind is set to 1 for ChoseRedPackActivity to read.
        intent.putExtra("kind", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btnRichList)
    public void onList() {
        startActivity(new Intent(this, RichActivity.class));
    }

    @OnClick(R.id.btnWarn)
    public void onWarn() {
        startActivity(new Intent(this, TyrantCarnivalWarnActivity.class));
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog = new ProgressDialog(this);
        list.setFocusable(false);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before starting the record screen stops a second tap from
                // opening it twice; onChange or the next loadData turns it back on.
                btnSubmit.setEnabled(false);
                startActivity(new Intent(TyrantCarnivalDetailActivity.this, TyrantCarnivalRecordActivity.class));
            }
        });
        load();
    }

    private void load() {
        dialog.show();
        // Cancelling the previous fetch means that when both the countdown's end and a
        // RichRedPackEvent trigger load, only the latest response reaches loadData.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where views may be touched.
        subscription = restClient.getRedPackCarnival(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RedPackCarnivalEnvelope>() {
                    @Override
                    public void call(RedPackCarnivalEnvelope envelope) {
                        // Only status 200 updates the screen; any other meta goes to ErrorHandler,
                        // and the screen keeps its previous values.
                        if(envelope.getMeta().getStatusCode() == 200) {
                            loadData(envelope.getContent());
                        }
                        else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                        // The dialog is dismissed alike on success, on a non-200 status and on
                        // error.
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

    private void loadData(RedPackCarnivalResponse data) {
        txtAmount.setText(String.valueOf(PaymentUtil.getFinanceValue(data.getTotalAmount())));
        txtBalance.setText(String.format("%s元", PaymentUtil.getFinanceValue(data.getRemainingAmount())));

        // Time left comes from two server values, so the device clock does not affect it; for
        // example, an end of 10,000,000 and a system time of 8,200,000 give 1,800,000 ms.
        long time = data.getEndTime() - data.getSystemTime();
        loadTime(time);

        List<Rank> rankList = data.getRichmanRank();
        if (rankList != null && rankList.size() > 0) {
            // the top three go into the header, the rest into the list
            List<Rank> champions = new ArrayList<>();
            List<Rank> lowers = new ArrayList<>();
            // With five ranks, indices 0 to 2 become champions and 3 to 4 go to the adapter; with
            // two ranks, lowers stays empty.
            for (int i = 0; i < rankList.size(); i++) {
                if(i < 3) {
                    champions.add(rankList.get(i));
                }
                else {
                    lowers.add(rankList.get(i));
                }
            }
            // A fresh header is inflated on every load so that state left by a previous loadHead,
            // such as checked boxes, removed listeners or shown slots, does not carry over. The
            // old header is removed first, so only one header exists.
            if (list.getHeaderViewsCount() == 0) {
                header = View.inflate(this, R.layout.list_item_tyrant_carnival_rich_head, null);
                list.addHeaderView(header);
            }
            else {
                list.removeHeaderView(header);
                header = View.inflate(this, R.layout.list_item_tyrant_carnival_rich_head, null);
                list.addHeaderView(header);
            }

            loadHead(header, champions);

            // The adapter receives only the ranks below the top three, together with cityId.
            TyrantCarnivalRichAdapter adapter = new TyrantCarnivalRichAdapter(this, cityId, lowers);
            list.setAdapter(adapter);
            title.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
        }
        else {
            // With no ranking at all, both the title row and the list are hidden, and any header
            // added earlier stays attached to the hidden list.
            title.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        }

        // While the event is enabled there are three button states. Not yet taken part with money
        // left gives the active red-on-white look. Not taken part with nothing left gives a
        // disabled gray look. Already taken part keeps the button enabled with a different label,
        // so the record screen stays reachable.
        if(data.isEnable()) {
            if (!data.isPartook() && data.getRemainingAmount() > 0) {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.drawable.button_rectangle_white);
                btnSubmit.setTextColor(getResources().getColor(R.color.text_red_color));
                btnSubmit.setText("抢红包");
            }
            else if (!data.isPartook()) {
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.drawable.button_rectangle_tab_gray);
                btnSubmit.setTextColor(getResources().getColor(R.color.white));
                btnSubmit.setText("抢红包");
            }
            else {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.drawable.button_rectangle_white);
                btnSubmit.setTextColor(getResources().getColor(R.color.text_red_color));
                btnSubmit.setText("查看红包");
            }
        }
        else {
            // A disabled event hides the balance, time and warning rows and disables both buttons;
            // btnSubmit keeps whatever label it already had.
            balanceContent.setVisibility(View.GONE);
            timeContent.setVisibility(View.GONE);
            warnContent.setVisibility(View.GONE);
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.button_rectangle_tab_gray);
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
            btnSend.setEnabled(false);
            btnSend.setBackgroundResource(R.drawable.button_rectangle_tab_gray);
            btnSend.setTextColor(getResources().getColor(R.color.white));
        }

        // This check runs last, so outside the one accepted location code it overrides every state
        // set above, including the active one.
        if (!locationCode.equals("chengdu")) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.button_rectangle_tab_gray);
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
            btnSubmit.setText("您所在地区未开启");
        }
    }

    private void loadTime(long time) {
        // live countdown only within the last hour
        if(time <= 3600000) {
            // Cancelling the previous timer keeps two countdowns from both writing txtTime and
            // both calling onFinish.
            if (timer != null) {
                timer.cancel();
            }
            // Ticks every 1000 ms; a negative time, when the end is already past, reaches onFinish
            // straight away and shows the ended look without reloading.
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The null check guards against txtTime having already been cleared by
                    // ButterKnife.reset.
                    if (txtTime != null) {
                        txtTime.setText(DateTimeUtil.getCountDownTime(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.button_rectangle_gray);
                    btnSubmit.setTextColor(getResources().getColor(R.color.text_color));
                    btnSubmit.setText("活动已结束");
                    // Reloading only when the countdown started above zero fetches the final state
                    // once. An event already over would come back with negative time, reach
                    // onFinish again and reload without end.
                    if (time > 0) {
                        load();
                    }
                    timer.cancel();
                }
            };
            timer.start();
        }
        else {
            txtTime.setText(DateTimeUtil.getCountDownTime(time));
        }
    }

    /**
     * Receives LogoutEvent from the Otto bus and simply closes the screen.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    @Subscribe
    public void onChange(RichRedPackEvent event) {
        // The button is re-enabled at once, and load then sets its final state from the fresh
        // data.
        btnSubmit.setEnabled(true);
        load();
    }

    private void loadHead(View header, final List<Rank> champions) {
        // The header has three fixed slots, and loadData passes at most three champions, so index
        // i always stays in range.
        final RelativeLayout avatarBg[] = {(RelativeLayout) header.findViewById(R.id.avatarBg1),
                (RelativeLayout) header.findViewById(R.id.avatarBg2),
                (RelativeLayout) header.findViewById(R.id.avatarBg3)};

        ImageView[] avatar = {(ImageView) header.findViewById(R.id.avatar1),
                (ImageView) header.findViewById(R.id.avatar2),
                (ImageView) header.findViewById(R.id.avatar3)};

        TextView[] txtName = {(TextView) header.findViewById(R.id.txtName1),
                (TextView) header.findViewById(R.id.txtName2),
                (TextView) header.findViewById(R.id.txtName3)};

        TextView[] txtRankAmount = {(TextView) header.findViewById(R.id.txtBalance1),
                (TextView) header.findViewById(R.id.txtBalance2),
                (TextView) header.findViewById(R.id.txtBalance3)};

        final CheckBox[] checkBoxs = {(CheckBox) header.findViewById(R.id.checkbox1),
                (CheckBox) header.findViewById(R.id.checkbox2),
                (CheckBox) header.findViewById(R.id.checkbox3)};

        // Slots past champions.size() keep the look of the freshly inflated layout.
        if(champions != null && champions.size() > 0) {
            for (int i = 0; i < champions.size(); i++) {
                final Rank item = champions.get(i);
                avatarBg[i].setVisibility(View.VISIBLE);
                // A rank without a profile shows no avatar or name, and its checkbox tap is
                // rejected below.
                if (item.getProfile() != null) {
                    if (item.getProfile().getAvatar() != null) {
                        ImageUtil.loadAvatar(this, item.getProfile().getAvatar().getUrl(), avatar[i]);
                    }
                    txtName[i].setVisibility(View.VISIBLE);
                    txtName[i].setText(item.getProfile().getName());
                }
                txtRankAmount[i].setVisibility(View.VISIBLE);
                int totalAmount = item.getTotalAmount();
                // Amounts below 1000000 use the one-argument getFinanceValue with the 元 suffix.
                // From 1000000 up, the two-argument form with 1000000 and the 万元 suffix is used,
                // so 999999 takes the first path and 1000000 the second.
                if (totalAmount < 1000000) {
                    txtRankAmount[i].setText(String.format("%s元", PaymentUtil.getFinanceValue(totalAmount)));
                } else {
                    txtRankAmount[i].setText(String.format("%s万元", PaymentUtil.getFinanceValue(totalAmount, 1000000)));
                }
                final int finalI = i;
                // likedCount is captured here, so a successful like always shows this value plus
                // one (7 becomes 8) whatever the box showed in between.
                final long likedCount = item.getLikedCount();
                checkBoxs[i].setText(String.valueOf(likedCount));
                checkBoxs[i].setVisibility(View.VISIBLE);
                checkBoxs[i].setText(String.valueOf(item.getLikedCount()));
                // A rank with isLiked equal to 1 is locked as checked; any other value leaves the
                // box tappable.
                if(item.getIsLiked() == 1L) {
                    checkBoxs[i].setChecked(true);
                    checkBoxs[i].setEnabled(false);
                }
                else {
                    checkBoxs[i].setChecked(false);
                    checkBoxs[i].setEnabled(true);
                    checkBoxs[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A CheckBox toggles itself before the listener runs, so a rejected
                            // tap must uncheck it again.
                            if (item.getProfile() == null) {
                                checkBoxs[finalI].setChecked(false);
                                return;
                            }
                            // Only the most recent like request is kept; an earlier one still in
                            // flight is cancelled, and its result is ignored.
                            if (likeSubscription != null) {
                                likeSubscription.unsubscribe();
                                likeSubscription = null;
                            }
                            likeSubscription = restClient.sendRichManLike(item.getProfile().getAccountId(), new SendRichLikedRequest(cityId))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Envelope>() {
                                        @Override
                                        public void call(Envelope envelope) {
                                            // On success the box is locked, its listener is
                                            // removed and the Rank object is updated, so the model
                                            // matches what is shown.
                                            if (envelope.getMeta().getStatusCode() == 200) {
                                                checkBoxs[finalI].setChecked(true);
                                                checkBoxs[finalI].setEnabled(false);
                                                checkBoxs[finalI].setOnClickListener(null);
                                                checkBoxs[finalI].setText(String.valueOf(likedCount + 1L));
                                                champions.get(finalI).setIsLiked(1L);
                                                champions.get(finalI).setLikedCount(likedCount + 1L);
                                            } else {
                                                // On a non-200 status, as on an error, the tap is
                                                // undone by unchecking the box, and the count is
                                                // left unchanged.
                                                checkBoxs[finalI].setChecked(false);
                                                ErrorHandler.postMeta(envelope.getMeta());
                                            }
                                        }

                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            checkBoxs[finalI].setChecked(false);
                                            ErrorHandler.postException(throwable);
                                        }
                                    });
                        }
                    });
                }
            }
        }
    }

}
