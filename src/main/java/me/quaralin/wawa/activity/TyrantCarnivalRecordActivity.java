/*
 * Shows a carnival red pack for the current city and the list of people who took part. onCreate
 * injects the views and reads the city code and RestClient from the app component, then initView
 * fetches the carnival info on an IO thread and renders it on the main thread through load. A
 * non-200 status or an error posts the problem to ErrorHandler and closes the screen. While the
 * screen is resumed, the app bar's collapse offset drives the toolbar's alpha. The one held
 * subscription lets onDestroy cancel the request before the views are released.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.CarnivalRecordAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.RichRedPackEvent;
import me.quaralin.wawa.service.domain.Carnival;
import me.quaralin.wawa.service.domain.CarnivalRedPack;
import me.quaralin.wawa.service.domain.CarnivalRequest;
import me.quaralin.wawa.service.domain.envelope.CarnivalEnvelope;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TyrantCarnivalRecordActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener {
    @InjectView(R.id.appbar)
    AppBarLayout appBar;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.cash)
    RelativeLayout cashContent;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.voucher)
    RelativeLayout voucherContent;
    @InjectView(R.id.txtAmount2)
    TextView txtAmount2;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.header)
    RelativeLayout header;
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Held only so onDestroy can cancel the carnival request if it is still in flight.
     */
    private Subscription subscription;
    private RestClient restClient;
    private String cityId;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyrant_carnival_record);
        ButterKnife.inject(this);
        // Both values come from the app component and must be set before initView, which builds
        // the request from cityId.
        cityId = getAndroidComponent().getCityCode();
        restClient = getAndroidComponent().getRestClient();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册表头渐变监听
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消表头渐变监听
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps a late response from calling load or dialog.dismiss after the
        // activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy, so the injected view fields are null from here on.
        ButterKnife.reset(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        offsetChanged(offset);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps the list from taking focus, so it does not grab focus when its adapter is set.
        listView.setFocusable(false);
        dialog = new ProgressDialog(this);
        // Shown before the request starts and dismissed in both the success and the error
        // callback.
        dialog.show();
        subscription = restClient.getCarnivalInfo(new CarnivalRequest(cityId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<CarnivalEnvelope>() {
                            @Override
                            public void call(CarnivalEnvelope envelope) {
                                // Only status 200 fills the screen; any other status reports the
                                // meta and closes the screen. RichRedPackEvent goes out either way,
                                // so the round screen enables its grab button again and reloads.
                                if (envelope.getMeta().getStatusCode() == 200) {
                                    load(envelope.getContent());
                                } else {
                                    ErrorHandler.postMeta(envelope.getMeta());
                                    finish();
                                }
                                GlobalBus.post(new RichRedPackEvent());
                                dialog.dismiss();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ErrorHandler.postException(throwable);
                                GlobalBus.post(new RichRedPackEvent());
                                finish();
                                dialog.dismiss();
                            }
                        }
                );
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values as it collapses. An offset of
     * 0 gives alpha 0, so the toolbar is hidden over the expanded header; an offset of -250 gives
     * 0.5; at -500 the toolbar is fully opaque.
     */
    private void offsetChanged(int offset) {
        // 根据下拉透明化表头
        float toolbarAlpha = (float) (-offset / 500.0);
        toolbar.setAlpha(toolbarAlpha);
    }

    /**
     * A null carnival leaves the screen untouched. Otherwise the red pack chooses which of the two
     * cards is visible, and the partakers decide whether the list header is shown.
     */
    private void load(Carnival carnival) {
        if (carnival != null) {
            CarnivalRedPack redPack = carnival.getRedPack();
            if (redPack != null) {
                // Only the exact type "cash" shows the cash card; any other type is shown as a
                // voucher with an expiry time.
                if (redPack.getType().equals("cash")) {
                    cashContent.setVisibility(View.VISIBLE);
                    voucherContent.setVisibility(View.GONE);
                    txtAmount.setText(String.valueOf(PaymentUtil.getFinanceValue(redPack.getAmount())));
                } else {
                    cashContent.setVisibility(View.GONE);
                    voucherContent.setVisibility(View.VISIBLE);
                    // Same amount conversion as the cash card, but prefixed with ￥ and shown next
                    // to the formatted expiry date.
                    txtAmount2.setText(String.format("￥%s", PaymentUtil.getFinanceValue(redPack.getAmount())));
                    txtTime.setText(getResources().getString(R.string.voucher_time, DateTimeUtil.getPublishTime(redPack.getExpiryDate())));
                }
            } else {
                // 所有红包已经被抢光，直接退出
                Toast.makeText(this, "红包被抢完了，下次再快一些哦", Toast.LENGTH_SHORT).show();
                // finish() does not return, so the partaker list below is still filled in when
                // there is no red pack.
                finish();
            }
            // A null or empty partaker list hides the header and leaves the list without an
            // adapter.
            if (carnival.getPartakers() != null && carnival.getPartakers().size() > 0) {
                header.setVisibility(View.VISIBLE);
                CarnivalRecordAdapter adapter = new CarnivalRecordAdapter(this, carnival.getPartakers());
                listView.setAdapter(adapter);
            } else {
                header.setVisibility(View.GONE);
            }
        }
    }
}
