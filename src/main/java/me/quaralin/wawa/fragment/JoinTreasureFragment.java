/*
 * Lets the user join a red pack activity by entering its code, and shows the progress of the one
 * already joined. The activity passed through newInstance decides which of two panels is visible
 * at start: the join form, or the progress panel filled by initExecuted. A successful join swaps
 * the panels and fetches the current status, whose progress refills the same panel and fields.
 * Values kept from the progress (launcher account, amount, name, avatar url, progress text) are
 * later handed to PartakesActivity. Both subscriptions and the GlobalBus registration are released
 * in onDestroyView, before the views are reset.
 */
package me.quaralin.wawa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.PartakesActivity;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.service.domain.ActiveRedPackRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RedPackActive;
import me.quaralin.wawa.service.domain.RedPackProgress;
import me.quaralin.wawa.service.domain.envelope.RedPackStatusEnvelope;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 攻略界面加入活动
 *
 */
public class JoinTreasureFragment extends BaseFragment {
    @InjectView(R.id.treasure_status_not_join)
    LinearLayout notJoin;
    @InjectView(R.id.treasure_status_launch)
    RelativeLayout join;
    @InjectView(R.id.edt_active_code)
    EditText activeCode;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtMoney)
    TextView txtMoney;
    @InjectView(R.id.active_code)
    TextView txtCode;
    @InjectView(R.id.btn_partakes)
    Button btnPartakes;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.avart)
    ImageView avart;
    @InjectView(R.id.delete)
    ImageButton delete;

    /**
     * These five are filled from the latest progress: accountId by its callers, the rest by
     * initExecuted. They are only read by setPartakes and stay null or zero if no progress was
     * shown.
     */
    private String accountId;
    private int money;
    private String name;
    private String url;
    private String progressText;
    /**
     * Status request started after a successful join. It is kept apart from subscription so a new
     * join request and a status fetch never cancel each other.
     */
    private Subscription obsercription;
    private Subscription subscription;
    /**
     * Injectable, but onViewCreated assigns it from the component anyway, before any request runs.
     */
    @Inject
    protected RestClient restClient;

    public static JoinTreasureFragment newInstance(RedPackActive redPackActive) {
        JoinTreasureFragment fragment = new JoinTreasureFragment();

        Bundle args = new Bundle();
        // Stored as a Serializable so initView and the join callback can read it back under the
        // same key.
        args.putSerializable("redPackActive", redPackActive);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_treasure, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime.
        GlobalBus.register(this);
        restClient = getAndroidComponent().getRestClient();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests are cancelled before ButterKnife.reset nulls the views their callbacks
        // write to.
        unsubscribe();
        unobsercription();
        GlobalBus.unregister(this);
        ButterKnife.reset(this);
    }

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

    private void initView() {
        // The cursor stays hidden until the code box is tapped (setTreasureNu).
        activeCode.setCursorVisible(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            RedPackActive redPackActive = (RedPackActive) bundle.getSerializable("redPackActive");
            if (redPackActive != null) {
                // An executed activity already has progress, so its launcher's account id is
                // stored for setPartakes and the progress panel is shown. With no arguments or no
                // activity, both panels keep their layout visibility.
                if (redPackActive.isExecuted()) {
                    accountId = redPackActive.getProgress().getLauncher().getAccountId();

                    notJoin.setVisibility(View.GONE);
                    join.setVisibility(View.VISIBLE);
                    initExecuted(redPackActive.getProgress());
                } else {
                    //未发起
                    notJoin.setVisibility(View.VISIBLE);
                    join.setVisibility(View.GONE);
                }
            }
        }
        activeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete button is visible only while the box holds text.
                if (activeCode.getText().toString().equals("")) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    //显示编辑框光标
    @OnClick(R.id.edt_active_code)
    public void setTreasureNu() {
        activeCode.setCursorVisible(true);
    }

    //加入活动
    @OnClick(R.id.img_join)
    public void setJoin() {
        // Cancels any earlier join request so only one response is handled.
        unsubscribe();
        String code = activeCode.getText().toString();
        // Empty input shows a prompt and sends nothing.
        if (!code.isEmpty()) {
            ActiveRedPackRequest request = new ActiveRedPackRequest();
            request.setActiveCode(code);
            subscription = restClient.sendActiveRequest(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Envelope>() {
                        @Override
                        public void call(Envelope envelope) {
                            // On 200, the panels switch only if the fragment still carries its red
                            // pack activity. Three other status codes each get their own
                            // string-resource toast, and any other code is ignored.
                            if (envelope.getMeta().getStatusCode() == 200) {
                                Bundle bundle = getArguments();
                                if (bundle != null) {
                                    RedPackActive redPackActive = (RedPackActive) bundle.getSerializable("redPackActive");
                                    if (redPackActive != null) {
                                        // The analytics event is recorded only for a successful
                                        // join with the activity present.
                                        MobclickAgent.onEvent(getActivity(), "redPack_active_button");

                                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.successful_joined_redpackage), Toast.LENGTH_SHORT).show();
                                        notJoin.setVisibility(View.GONE);
                                        join.setVisibility(View.VISIBLE);
                                        // The progress panel is filled once the status request
                                        // returns.
                                        initPartakes();

                                    }
                                }
                            } else if (envelope.getMeta().getStatusCode() == 12009) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_joined_redpackage), Toast.LENGTH_SHORT).show();
                            } else if (envelope.getMeta().getStatusCode() == 11012) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_code), Toast.LENGTH_SHORT).show();
                            } else if (envelope.getMeta().getStatusCode() == 12012) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_finish), Toast.LENGTH_SHORT).show();
                            }

                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorHandler.postException(throwable);

                        }
                    });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.please_imput_code), Toast.LENGTH_SHORT).show();
        }
    }

    //查看活动详情
    @OnClick(R.id.btn_partakes)
    public void setPartakes() {
        MobclickAgent.onEvent(getActivity(), "redPack_progress_button");

        Intent intent = new Intent(getActivity(), PartakesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        bundle.putInt("money", money);
        bundle.putString("name", name);
        bundle.putString("url", url);
        // The progress text goes under the key prograss; the other extras use the field names as
        // keys.
        bundle.putString("prograss", progressText);
        getActivity().startActivity(intent.putExtras(bundle));
    }

    //清除活动编号
    @OnClick(R.id.delete)
    public void cleanEdit() {
        activeCode.setText(null);
        delete.setVisibility(View.GONE);
    }


    /**
     * The amount is divided by 100 with integer division for both money and the money label, so
     * 1050 becomes 10 and any remainder is dropped.
     */
    private void initExecuted(RedPackProgress prograss) {
        money = prograss.getAmount() / 100;
        name = prograss.getLauncher().getName();
        // The stored text uses the short format of participants and capacity, while btnPartakes
        // shows the longer format with the same two numbers.
        progressText = getActivity().getResources().getString(R.string.redpack_prograss_simple
                , prograss.getPartakeCount(), prograss.getCapacity());
        txtMoney.setText(getResources().getString(R.string.redpack_money, prograss.getAmount() / 100));
        txtCode.setText(getResources().getString(R.string.redpack_code, prograss.getActiveCode()));
        txtName.setText(prograss.getLauncher().getName());

        // With an avatar, its url is kept and Glide loads it center-cropped and cut into a circle,
        // using the shared bitmap pool. Otherwise the default avatar is shown and url keeps its
        // previous value.
        if (prograss.getLauncher().getAvatar() != null) {
            url = prograss.getLauncher().getAvatar().getUrl();
            BitmapPool bitmapPool = Glide.get(getActivity()).getBitmapPool();
            Glide.with(getActivity())
                    .load(url)
                    .bitmapTransform(new CropCircleTransformation(bitmapPool)
                            , new CenterCrop(bitmapPool))
                    .into(avart);
        } else {
            avart.setImageResource(R.drawable.ic_avatar);
        }

        btnPartakes.setText(getActivity().getResources().getString(R.string.redpack_prograss,
                prograss.getPartakeCount(), prograss.getCapacity()));
        // Float division before scaling keeps the fraction: 3 of 8 gives 0.375, times 100 is 37.5,
        // truncated to 37.
        int progressNum = (int) (((float) prograss.getPartakeCount() / (float) prograss.getCapacity()) * 100);
        progressBar.setProgress(progressNum);

    }

    private void initPartakes() {
        unobsercription();
        // Cancels any earlier status fetch, then delivers the result on the main thread because
        // onNext writes to views.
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
                        // A 200 with both launch and active present refreshes the panel, and a 200
                        // missing either shows a retry toast. Code 10000 opens LoginActivity, and
                        // any other code goes to ErrorHandler.postMeta.
                        if (redPackStatusEnvelope.getMeta().getStatusCode() == 200) {
                            if (redPackStatusEnvelope.getContent().getLaunch() != null && redPackStatusEnvelope.getContent().getActive() != null) {
                                // The account id is updated before initExecuted, so setPartakes
                                // sends the launcher of the refreshed progress.
                                accountId = redPackStatusEnvelope.getContent().getActive().getProgress().getLauncher().getAccountId();
                                initExecuted(redPackStatusEnvelope.getContent().getActive().getProgress());
                            } else {
                                Toast.makeText(getActivity(), "获取失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } else if (redPackStatusEnvelope.getMeta().getStatusCode() == 10000) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            ErrorHandler.postMeta(redPackStatusEnvelope.getMeta());
                        }
                    }
                });

    }
}
