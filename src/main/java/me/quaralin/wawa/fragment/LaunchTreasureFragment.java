/*
 * Shows one of two panels for a red-pack launch: a pick-list of red packs to launch, or the
 * progress of a pack already launched. initView reads the RedPackLaunch argument and picks the
 * panel. In the pick-list case, setShare finds the checked row, sends the launch request, and on
 * success calls initPartakes to fetch the status. That status is rendered by initExecuted, the
 * same method that renders an already-executed launch. initExecuted fills accountId, money, name,
 * url and progressText, which setPartakes later packs into the PartakesActivity intent. The two
 * request subscriptions are replaced before each new call and disposed in onDestroyView.
 */
package me.quaralin.wawa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.PartakesActivity;
import me.quaralin.wawa.adapter.listView.SearchpartakeAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.dagger.component.AndroidComponent;
import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.LaunchRedPackRequest;
import me.quaralin.wawa.service.domain.RedPack;
import me.quaralin.wawa.service.domain.RedPackLaunch;
import me.quaralin.wawa.service.domain.RedPackProgress;
import me.quaralin.wawa.service.domain.envelope.RedPackStatusEnvelope;
import me.quaralin.wawa.view.NoScrollListView;
import me.quaralin.wawa.view.ShareRedPackDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 发起寻宝fragment
 */
public class LaunchTreasureFragment extends BaseFragment {
    /**
     * Rows of the list adapter; setShare maps row index i to redPacks.get(i), so the order must
     * match the adapter's. Null until initUnExevuted runs.
     */
    private List<RedPack> redPacks;
    /**
     * Set by setShare from the checked row; it decides whether a launch request is sent at all.
     */
    private String redPackId;
    @Inject
    protected RestClient restClient;
    /**
     * Pending launch request from setShare; unsubscribe cancels it before a new one and on view
     * teardown.
     */
    private Subscription subscription;
    /**
     * Pending status fetch from initPartakes; handled the same way by unobsercription.
     */
    private Subscription obsercription;
    /**
     * Launcher's account id; setPartakes refuses to open the partakes screen while it is null or
     * empty.
     */
    private String accountId;
    /**
     * Whole result of getAmount() / 100 with integer division, e.g. an amount of 1250 gives 12.
     */
    private int money;
    private String name;
    private String progressText;
    private String url;

    @InjectView(R.id.treasure_status_not_launch)
    LinearLayout notLaunch;
    @InjectView(R.id.treasure_status_launch)
    RelativeLayout launch;
    @InjectView(R.id.listView)
    NoScrollListView listView;
    @InjectView(R.id.txtMoney)
    TextView txtMoney;
    @InjectView(R.id.active_code)
    TextView txtCode;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.avart)
    ImageView avart;
    @InjectView(R.id.btn_partakes)
    Button btnPartakes;
    @InjectView(R.id.btn_launch)
    Button btnLaunch;
    @InjectView(R.id.share)
    RelativeLayout share;

    /**
     * The RedPackLaunch is stored under "redPackLaunch", the key initView reads back.
     */
    public static LaunchTreasureFragment newInstance(RedPackLaunch redPackLaunch) {
        LaunchTreasureFragment fragment = new LaunchTreasureFragment();
        Bundle args = new Bundle();
        args.putSerializable("redPackLaunch", redPackLaunch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch_treasure, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView, which writes to them. The GlobalBus registration is
        // paired with the unregister in onDestroyView.
        ButterKnife.inject(this, view);
        GlobalBus.register(this);
        AndroidComponent objectGraph = ((WaWaApplication) getActivity().getApplication()).getAndroidComponent();
        // Replaces whatever @Inject supplied with the application component's RestClient.
        restClient = objectGraph.getRestClient();
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops pending responses from being delivered, so no callback reaches the
        // views that reset has just nulled.
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
        unsubscribe();
        unobsercription();
    }

    /**
     * Null-guarded and clears the field, so calling it twice or with no request is harmless.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void unobsercription() {
        if (obsercription != null) {
            obsercription.unsubscribe();
            obsercription = null;
        }
    }


    /**
     * The share panel is always shown. With no arguments or a null RedPackLaunch, neither status
     * panel is toggled and the layout's own visibility stands.
     */
    private void initView() {
        Bundle bundle = getArguments();
        share.setVisibility(View.VISIBLE);
        if (bundle != null) {
            RedPackLaunch redPackLaunch = (RedPackLaunch) bundle.getSerializable("redPackLaunch");
            if (redPackLaunch != null) {
                if (redPackLaunch.isExecuted()) {
                    // accountId is set before initExecuted so the share and partakes buttons work
                    // on an already-launched pack.
                    accountId = redPackLaunch.getProgress().getLauncher().getAccountId();
                    notLaunch.setVisibility(View.GONE);
                    launch.setVisibility(View.VISIBLE);
                    initExecuted(redPackLaunch.getProgress());
                } else {
                    notLaunch.setVisibility(View.VISIBLE);
                    launch.setVisibility(View.GONE);
                    initUnExevuted(redPackLaunch.getRedPacks());
                }
            }
        }
    }

    //发起分享
    @OnClick(R.id.btn_launch)
    public void setShare() {
        // Disabled until the request resolves; each exit path below re-enables it.
        btnLaunch.setEnabled(false);
        int count = listView.getCount();
        // If several rows are checked, the last checked index wins; an unchecked list leaves
        // redPackId as it was.
        for (int i = 0; i < count; i++) {
            View view = listView.getChildAt(i);
            RadioButton rdoBtn = (RadioButton) view.findViewById(R.id.radio_btn);
            if (rdoBtn.isChecked()) {
                redPackId = redPacks.get(i).getId();
            }
        }
        if (redPackId != null) {
            LaunchRedPackRequest request = new LaunchRedPackRequest();
            request.setRedPackId(redPackId);
            // Drops any earlier launch request so only the latest response updates the views.
            unsubscribe();
            subscription = restClient.sendLaunchReqeust(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Envelope>() {
                        @Override
                        public void call(Envelope envelope) {
                            // Only status 200 counts as success. For other codes, the
                            // MetaException thrown inside this RxJava 1 action is caught and
                            // routed to the error action below, which posts it through
                            // ErrorHandler.
                            if (envelope.getMeta().getStatusCode() == 200) {
                                MobclickAgent.onEvent(getActivity(), "redPack_launch_button");
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.succeeful_launch_redpackage), Toast.LENGTH_SHORT).show();
                                notLaunch.setVisibility(View.GONE);
                                launch.setVisibility(View.VISIBLE);
                                // The launch response carries no progress, so the status is
                                // fetched to fill the progress panel.
                                initPartakes();
                                btnLaunch.setEnabled(true);
                            } else {
                                btnLaunch.setEnabled(true);
                                throw new MetaException(envelope.getMeta());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            btnLaunch.setEnabled(true);
                            ErrorHandler.postException(throwable);
                        }
                    });

        } else {
            btnLaunch.setEnabled(true);
        }
    }

    //分享再次邀请好友按钮
    @OnClick(R.id.btn_share)
    public void setShareAgain() {
        MobclickAgent.onEvent(getActivity(), "redPack_share_button");
        // Uses the accountId set by initView or initPartakes; before a launch it is still null.
        ShareRedPackDialog dialog = new ShareRedPackDialog(accountId, getActivity());
        dialog.show();
    }

    //查看参与的
    @OnClick(R.id.btn_partakes)
    public void setPartakes() {
        MobclickAgent.onEvent(getActivity(), "redPack_progress_button");
        Intent intent = new Intent(getActivity(), PartakesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        bundle.putInt("money", money);
        bundle.putString("name", name);
        bundle.putString("url", url);
        // The key is spelled "prograss"; the receiving activity has to use the same spelling.
        bundle.putString("prograss", progressText);
        // The bundle is built first but only sent when accountId is non-empty; otherwise a toast
        // asks the user to choose or launch first.
        if (accountId == null || accountId.isEmpty()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_choose_launch_redpackage), Toast.LENGTH_SHORT).show();
        } else {
            getActivity().startActivity(intent.putExtras(bundle));
        }
    }

    //点击发起按钮之后
    private void initExecuted(RedPackProgress prograss) {
        // Integer division, e.g. an amount of 999 shows as 9.
        this.money = prograss.getAmount() / 100;
        this.name = prograss.getLauncher().getName();
        // progressText uses the same count and capacity as the button text below and is kept for
        // setPartakes.
        this.progressText = getActivity().getResources().getString(R.string.redpack_prograss_simple,
                prograss.getPartakeCount(), prograss.getCapacity());
        txtMoney.setText(getActivity().getResources().getString(R.string.redpack_money, money));
        txtCode.setText(getActivity().getResources().getString(R.string.redpack_code, prograss.getActiveCode()));
        txtName.setText(name);
        // With no avatar, the default drawable is shown and url keeps its earlier value, null on
        // first render.
        if (prograss.getLauncher().getAvatar() != null) {
            url = prograss.getLauncher().getAvatar().getUrl();
            BitmapPool bitmapPool = Glide.get(getActivity()).getBitmapPool();
            Glide.with(getActivity())
                    .load(url)
                    .bitmapTransform(new CropCircleTransformation(bitmapPool), new CenterCrop(bitmapPool))
                    .into(avart);
        } else {
            avart.setImageResource(R.drawable.ic_avatar);
        }
        btnPartakes.setText(getActivity().getResources().getString(
                R.string.redpack_prograss, prograss.getPartakeCount(), prograss.getCapacity()
        ));
        // The float division avoids integer truncation to 0, e.g. 3 of 8 gives 0.375 × 100 = 37.5,
        // cast to 37. A capacity of 0 yields Infinity or NaN, which the cast turns into
        // Integer.MAX_VALUE or 0.
        int progressNum = (int) (((float) prograss.getPartakeCount() / prograss.getCapacity()) * 100);
        progressBar.setProgress(progressNum);
    }

    //未发起的界面显示
    private void initUnExevuted(List<RedPack> redPacks) {
        // Kept so setShare can map the checked row back to a RedPack.
        this.redPacks = redPacks;
        SearchpartakeAdapter searchpartakeAdapter = new SearchpartakeAdapter(getActivity(), redPacks);
        listView.setAdapter(searchpartakeAdapter);
    }

    private void initPartakes() {
        // Cancels any earlier status fetch. Errors reach the empty onError, so a failed request
        // changes nothing on screen.
        unobsercription();
        obsercription = restClient.getRedPackStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RedPackStatusEnvelope>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RedPackStatusEnvelope redPackStatusEnvelope) {
                        if (redPackStatusEnvelope.getMeta().getStatusCode() == 200) {
                            // Both launch and active must be present, although only launch is
                            // read; otherwise a retry toast is shown.
                            if (redPackStatusEnvelope.getContent().getLaunch() != null &&
                                    redPackStatusEnvelope.getContent().getActive() != null) {
                                accountId = redPackStatusEnvelope.getContent()
                                        .getLaunch().getProgress().getLauncher().getAccountId();
                                initExecuted(redPackStatusEnvelope.getContent().getLaunch().getProgress());
                            } else {
                                Toast.makeText(getActivity(), "获取失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } else if (redPackStatusEnvelope.getMeta().getStatusCode() == 10000) {
                            //未登录
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            ErrorHandler.postMeta(redPackStatusEnvelope.getMeta());
                        }
                    }
                });
    }
}
