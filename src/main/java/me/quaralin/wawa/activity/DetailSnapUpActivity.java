/*
 * Shows one snap-up event. onCreate binds views and calls initView, which reads the event id from
 * the launching intent, fetches the detail on an IO thread and fills the views on the main thread.
 * The loaded id, title, participant count and store phone are kept in fields that the click
 * handlers read later: submit opens the share dialog or the login screen, setRank opens the
 * ranking screen, and onPhone lists store numbers. setCountDownTime sets the button states and
 * shows either a one-off remaining time or a per-second timer. onDestroy cancels the timer and the
 * request before the views are unbound.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.SnapUpShareEvent;
import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.service.domain.DetailSnapUp;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.view.PhoneDialog;
import me.quaralin.wawa.view.ShareSnapUpDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailSnapUpActivity extends SwipeBackActivity {
    @InjectView(R.id.image)
    ImageView imageView;
    @InjectView(R.id.txtEventNote)
    TextView eventNote;
    @InjectView(R.id.txtTitle)
    TextView title;
    @InjectView(R.id.txtType)
    TextView type;
    @InjectView(R.id.txtMoney)
    TextView money;
    @InjectView(R.id.txtResume)
    TextView resume;
    @InjectView(R.id.txtAmout)
    TextView amount;
    @InjectView(R.id.txtName)
    TextView name;
    @InjectView(R.id.txtAddress)
    TextView address;
    @InjectView(R.id.btnRank)
    Button btnRank;
    @InjectView(R.id.txtPeoPleAmout)
    TextView peopleAmout;
    @InjectView(R.id.txtCountDown)
    TextView txtCountDown;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    @InjectView(R.id.rotateloading)
    RotateLoading rotateloading;
    /**
     * Set only when the detail arrives; until then submit and setRank pass null.
     */
    private String eventId;
    private RestClient restClient;
    private String titleValue;
    /**
     * Starts from the component's login status and is then flipped by LoginEvent and LogoutEvent;
     * submit branches on it.
     */
    private boolean login_status = false;
    private CountDownTimer timer;
    /**
     * Store contact numbers; onPhone shows its dialog only when this holds at least one.
     */
    private List<String> phones = new ArrayList<>();
    /**
     * Kept so onDestroy can unsubscribe the pending detail request.
     */
    private Subscription subscription;
    /**
     * Count from the loaded detail; onSnapUpShare displays it plus one.
     */
    private int participatorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_snap_up);
        getAndroidComponent().inject(this);
        // Binding must happen before initView, which starts rotateloading and later fills the
        // bound views.
        ButterKnife.inject(this);
        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to views that the reset below clears.
        if (timer != null) {
            timer.cancel();
        }
        // Unsubscribing before ButterKnife.reset keeps a late onNext or onError from touching
        // nulled fields.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
        super.onDestroy();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the spinner is never started.
        if (null != bundle) {
            rotateloading.start();
            String id = bundle.getString("id");
            // subscribeOn runs the request on the IO scheduler, and observeOn delivers the result
            // on the main thread, where views may be changed.
            subscription = restClient.getDetailSnapUp(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DetailSnapUp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the spinner is hidden. A MetaException carries the
                            // server's meta, which is posted through ErrorHandler.postMeta instead
                            // of as a plain exception.
                            rotateloading.setVisibility(View.GONE);
                            rotateloading.stop();
                            if (e instanceof MetaException) {
                                ErrorHandler.postMeta(((MetaException) e).getMeta());
                            } else {
                                ErrorHandler.postException(e);
                            }
                        }

                        @Override
                        public void onNext(DetailSnapUp detailSnapUp) {
                            // setCountDownTime runs first, so the button states and the countdown
                            // appear together with the other details.
                            setCountDownTime(detailSnapUp);
                            eventId = detailSnapUp.getId();
                            titleValue = detailSnapUp.getTitle();
                            participatorCount = detailSnapUp.getParticipatorCount();
                            amount.setText("活动数量：" + detailSnapUp.getAwardCount());
                            peopleAmout.setText("参与人数：" + participatorCount);
                            title.setText(titleValue);
                            type.setText(detailSnapUp.getTypeName());
                            // Every type except the voucher type gets its price struck through;
                            // both branches show the same amount formatted by PaymentUtil.
                            if (!detailSnapUp.getTypeName().equals("抵用券")) {
                                money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                money.setText("￥" + PaymentUtil.getFinanceValue(detailSnapUp.getValueAmount()));
                            } else {
                                money.setText("￥" + PaymentUtil.getFinanceValue(detailSnapUp.getValueAmount()));
                            }
                            // When the type note is null, resume keeps whatever visibility the
                            // layout gives it.
                            if (detailSnapUp.getTypeNote() != null) {
                                resume.setText(detailSnapUp.getTypeNote());
                                resume.setVisibility(View.VISIBLE);
                            }

                            if (detailSnapUp.getStore() != null) {
                                name.setText(detailSnapUp.getStore().getName());
                                address.setText(detailSnapUp.getStore().getAddress());
                                // The contact number is appended on each onNext, so phones grows
                                // by one entry per result received.
                                if (detailSnapUp.getStore().getContactNumber() != null) {
                                    phones.add(detailSnapUp.getStore().getContactNumber());
                                }
                            }
                            // An image object with an empty URL loads nothing; only a missing
                            // image object falls back to the avatar drawable on the text-colour
                            // background.
                            if (detailSnapUp.getImage() != null) {
                                String url = detailSnapUp.getImage().getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    // The suffix is appended to the URL as it stands, and
                                    // centerCrop fills the view.
                                    Glide.with(DetailSnapUpActivity.this)
                                            .load(url + "@800h_800w")
                                            .centerCrop()
                                            .into(imageView);
                                }
                            } else {
                                Glide.with(DetailSnapUpActivity.this)
                                        .load(R.drawable.ic_avatar)
                                        .fitCenter()
                                        .into(imageView);
                                imageView.setBackgroundResource(R.color.text_color);
                            }
                            eventNote.setText(detailSnapUp.getEventNote());
                            // The spinner is hidden only after every field has been filled.
                            rotateloading.setVisibility(View.GONE);
                            rotateloading.stop();

                        }
                    });
        }
    }

    @OnClick(R.id.btnBack)
    public void onBack() {
        finish();
    }

    private void setCountDownTime(DetailSnapUp result) {
        // Milliseconds left, counted between two times from the same response. For example, a
        // dueDate of 1,000,090,000 and a systemTime of 1,000,000,000 give 90,000.
        Long countDownTime = result.getDueDate() - result.getSystemTime();

        // The terminated flag alone decides the button look, whatever time remains.
        if (result.isTerminated()) {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.color.dark_gray);
            btnSubmit.setTextColor(getResources().getColor(R.color.gray));
            btnRank.setBackgroundResource(R.drawable.button_rectangle_rank_red);
            btnRank.setText("中奖名单");
        } else {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.color.red);
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
            btnRank.setBackgroundResource(R.drawable.button_rectangle_rank_blue);
            btnRank.setText("当前排名");
        }

        // Under one minute left: tick every second; otherwise show the remaining time once
        if (countDownTime < 60 * 1000) {
            // A due date already passed gives a negative difference, which also takes this branch;
            // CountDownTimer then calls onFinish without ticking. With 45,000 left, onTick fires
            // about once a second from 45 s down.
            timer = new CountDownTimer(countDownTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    txtCountDown.setText("剩余" + DateTimeUtil.getSnapUpTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // onFinish applies the same disabled look as the terminated branch but leaves
                    // btnRank's text unchanged.
                    txtCountDown.setText("活动已结束");
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundResource(R.color.dark_gray);
                    btnSubmit.setTextColor(getResources().getColor(R.color.gray));
                    btnRank.setBackgroundResource(R.drawable.button_rectangle_rank_red);
                    timer.cancel();
                }
            };
            timer.start();
        } else {
            // For example, 90,000 ms is shown once and is not refreshed while the screen stays
            // open.
            txtCountDown.setText("剩余" + DateTimeUtil.getSnapUpTime(countDownTime));
        }
    }

    /**
     * Runs when the event bus delivers a LoginEvent; after it, submit opens the share dialog
     * instead of the login screen.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        login_status = true;
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;
    }

    @Subscribe
    public void onSnapUpShare(SnapUpShareEvent event) {
        // participatorCount itself is not changed, so every share event shows the loaded count
        // plus one.
        peopleAmout.setText("参与人数：" + (participatorCount + 1));
    }

    @OnClick(R.id.btnPhone)
    public void onPhone() {
        if (phones.size() > 0) {
            PhoneDialog dialog = new PhoneDialog(this, phones);
            dialog.show();
        }
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        if (login_status) {
            // The account id comes from the user cache, while eventId and titleValue come from the
            // loaded detail.
            String accountId = getAndroidComponent().getUserCache().getAccountId();
            ShareSnapUpDialog dialog = new ShareSnapUpDialog(this, restClient, eventId, accountId, titleValue);
            dialog.show();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btnRank)
    public void setRank() {
        Intent intent = new Intent(this, ParticipatorRankActivity.class);
        Bundle bundle = new Bundle();
        // The event id goes under the "eventId" key, unlike the "id" key this screen reads from
        // its own intent.
        bundle.putString("eventId", eventId);
        startActivity(intent.putExtras(bundle));
    }
}
