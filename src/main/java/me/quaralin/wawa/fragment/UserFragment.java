/*
 * Shows the signed-in user's profile from the local user cache and routes each menu tap to another
 * screen, sending most taps to the login screen when no one is signed in. The login_status flag is
 * the shared state: it is read from the app component on attach and when the view is built, then
 * flipped by the LoginEvent and LogoutEvent bus handlers, and every gated click handler checks it.
 * onViewCreated injects views and registers on the global bus, and onDestroyView undoes both, so
 * the bus handlers, which write to views, run only while views exist. NotificationEvent raises a
 * new-message badge, and opening messages clears it and sends a sendCompletion request through the
 * REST client.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.BindActivity;
import me.quaralin.wawa.activity.CityFavoriteActivity;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.MessageActivity;
import me.quaralin.wawa.activity.MySubscribeActivity;
import me.quaralin.wawa.activity.PaymentPasswordActivity;
import me.quaralin.wawa.activity.ProfileEditActivity;
import me.quaralin.wawa.activity.RecommendActivity;
import me.quaralin.wawa.activity.SendRedPackActivity;
import me.quaralin.wawa.activity.SettingActivity;
import me.quaralin.wawa.activity.TreasureActivity;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.NotificationEvent;
import me.quaralin.wawa.bus.event.ProfileEditEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.view.ShareAppDialog;

import rx.Subscription;
import rx.functions.Action1;

public class UserFragment extends BaseFragment {

    /**
     * Obtained in onAttach and used only by sendCompletion; it is null before the fragment is
     * attached.
     */
    private RestClient restClient;
    @InjectView(R.id.head_bg)
    ImageView imageHeadbg;
    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.txtUserName)
    TextView txtUserName;
    @InjectView(R.id.txtResume)
    TextView txtResume;
    @InjectView(R.id.btnLogin)
    Button btnLogin;
    @InjectView(R.id.notification)
    ImageView notification;
    /**
     * Set to true only by onNotification and never set back here, so once a notification has
     * arrived each later signed-in message tap hides the badge and sends a completion request
     * again.
     */
    private boolean message_status = false;
    private boolean login_status;
    @InjectView(R.id.txtLikeCount) TextView txtLikeCount;

    /**
     * Holds the most recent sendCompletion request so onDestroyView can cancel it; each new
     * request overwrites the reference.
     */
    private Subscription subscription;

    /**
     * Arguments are an empty Bundle; nothing in this fragment reads them.
     */
    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through the public no-argument constructor, so setup belongs in
     * the lifecycle methods rather than here.
     */
    public UserFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
        // The login state is read at attach time and again whenever a view is created. In between
        // it changes only through LoginEvent and LogoutEvent, and every click handler branches on it.
        login_status = getAndroidComponent().getLoginStatus();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before bus registration and initView, since initView and the bus
        // handlers both write to the injected views and would hit null fields otherwise.
        ButterKnife.inject(this, view);
        GlobalBus.register(this);
        // Between onDestroyView and the next onViewCreated the fragment is off the bus and misses
        // LoginEvent and LogoutEvent, so the value read in onAttach may be stale here.
        login_status = getAndroidComponent().getLoginStatus();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels any Glide avatar load still in flight so it cannot finish into a view being
        // released.
        if (imageAvatar != null) {
            Glide.clear(imageAvatar);
        }

        // Cancels a pending completion request so its callbacks no longer run after the view is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // After reset the view fields are null, and unregistering right after keeps bus handlers
        // from reaching them.
        ButterKnife.reset(this);
        GlobalBus.unregister(this);

    }


    @OnClick(R.id.imageAvatar)
    public void onProfileEdit() {
        // Signed-in users go to profile editing with an analytics event; anyone else is sent to
        // login. The gated handlers below follow the same pattern.
        if (login_status) {
            MobclickAgent.onEvent(getActivity(), "myProfile_editProfile_button");
            startActivity(new Intent(getActivity(), ProfileEditActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
    @OnClick(R.id.btnLogin)
    public void onLogin() {
        // Opens login without checking login_status; initView and onLogin(LoginEvent) hide this
        // button while someone is signed in.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.message)
    public void onMessage() {
        if (login_status) {
            MobclickAgent.onEvent(getActivity(), "myProfile_messages_cell");
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("loadingNum", 0);
            startActivity(intent.putExtras(bundle));
            // The message screen starts either way; the badge is hidden and the completion request
            // sent only after a NotificationEvent has arrived.
            if (message_status) {
                notification.setVisibility(View.GONE);
                sendCompletion();
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.tabItem1)
    public void onMySubscribe() {
        if (login_status) {
            MobclickAgent.onEvent(getActivity(), "myProfile_treasure_cell");
            startActivity(new Intent(getActivity(), MySubscribeActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.tabItem2)
    public void onFavorite() {
        if (login_status) {
            MobclickAgent.onEvent(getActivity(), "myProfile_collections_cell");
            startActivity(new Intent(getActivity(), CityFavoriteActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.tabItem3)
    public void onMyTreasure() {
        if (login_status) {
            MobclickAgent.onEvent(getActivity(), "myProfile_treasure_cell");
            startActivity(new Intent(getActivity(), TreasureActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.item1) public void onBind() {
        if (login_status) {
            MobclickAgent.onEvent(getActivity(), "myProfile_binding_cell");
            startActivity(new Intent(getActivity(), BindActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Available without signing in: it only records an analytics event and shows the share dialog.
     */
    @OnClick(R.id.item2) public void onShare() {
        MobclickAgent.onEvent(getActivity(), "myProfile_shareAPP_cell");
        ShareAppDialog dialog = new ShareAppDialog(getActivity());
        dialog.show();
    }

    @OnClick(R.id.item3)
    public void onAppraise() {
        try {
            MobclickAgent.onEvent(getActivity(), "myProfile_commentAPP_cell");
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of on this app's back
            // stack.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.item4)
    public void onRich() {
        if (login_status) {
            startActivity(new Intent(getActivity(), SendRedPackActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.item5)
    public void onSetting() {
        // Settings open whether or not anyone is signed in.
        MobclickAgent.onEvent(getActivity(), "myProfile_setting_cell");
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item6)
    public void onRecommend() {
        if (login_status) {
            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    // 支付设置密码
    @OnClick(R.id.item)
    public void onPaymentPassword() {
        // Opens with no login check, unlike most handlers in this class.
        Intent intent = new Intent(getActivity(), PaymentPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Overload of the click handler onLogin(), told apart by its LoginEvent parameter; the bus
     * calls this one. It switches the header to the signed-in layout and fills it from the cache
     * through load.
     */
    @Subscribe public void onLogin(LoginEvent event) {
        this.login_status = true;
        btnLogin.setVisibility(View.GONE);
        notification.setVisibility(View.GONE);
        txtUserName.setVisibility(View.VISIBLE);
        txtResume.setVisibility(View.VISIBLE);
        load();
    }

    @Subscribe public void onLogout(LogoutEvent event) {
        // Mirrors the signed-out branch of initView and also hides the like count, which that
        // branch leaves alone.
        this.login_status = false;
        btnLogin.setVisibility(View.VISIBLE);
        txtUserName.setVisibility(View.GONE);
        txtResume.setVisibility(View.GONE);
        txtUserName.setText(null);
        txtResume.setText(null);
        txtLikeCount.setVisibility(View.GONE);
        imageAvatar.setImageResource(R.drawable.ic_avatar);
        imageHeadbg.setBackgroundResource(R.drawable.ic_user_head_bg);
    }

    @Subscribe
    public void onNotification(NotificationEvent event) {
        // Only raises the badge; onMessage or onLogin(LoginEvent) lowers it.
        notification.setVisibility(View.VISIBLE);
        message_status = true;
    }

    @Subscribe public void onProfileUpdated(ProfileEditEvent event) {
        // Re-reads the cache so edits saved on the profile screen appear here; it does not check
        // login_status.
        load();
    }

    private void initView() {
        if (login_status) {
            btnLogin.setVisibility(View.GONE);
            txtUserName.setVisibility(View.VISIBLE);
            txtResume.setVisibility(View.VISIBLE);
            // Hidden first because load shows it again only when the cached like count is above
            // zero.
            txtLikeCount.setVisibility(View.GONE);
            load();
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            txtUserName.setVisibility(View.GONE);
            txtResume.setVisibility(View.GONE);
            txtUserName.setText(null);
            txtResume.setText(null);
            imageAvatar.setImageResource(R.drawable.ic_avatar);
            imageHeadbg.setBackgroundResource(R.drawable.ic_user_head_bg);
        }
    }

    private void load() {
        // Reads the stored user; when none is stored (null), every view keeps its current content.
        UserCache cache = UserDao.query(getActivity());
        if (cache != null) {

            txtUserName.setText(cache.getUserName());
            if (!TextUtils.isEmpty(cache.getResume())) {
                txtResume.setText(cache.getResume());
            } else {
                // A fixed placeholder line stands in for an empty or null resume.
                txtResume.setText("这个家伙很懒，什么都没有留下");
            }
            if (!TextUtils.isEmpty(cache.getAvatar())) {
                // The same avatar URL feeds both the avatar and the header background. When it is
                // empty only the header is reset, and the avatar keeps whatever image it already
                // shows.
                ImageUtil.loadAvatar(getActivity(), cache.getAvatar(), imageAvatar);
                ImageUtil.loadHeadBackground(getActivity(), cache.getAvatar(), imageHeadbg);
            } else {
                imageHeadbg.setBackgroundResource(R.drawable.ic_user_head_bg);
            }
            // Example: a liked count of 3 shows the line with 3 put in place of %s; a count of 0
            // or below hides it.
            if (cache.getLikedCount() > 0) {
                txtLikeCount.setVisibility(View.VISIBLE);
                txtLikeCount.setText(String.format("有%s人感谢你发了红包", cache.getLikedCount()));
            } else {
                txtLikeCount.setVisibility(View.GONE);
            }
        }
    }

    private void sendCompletion() {
        // The success callback ignores the Envelope and errors are only printed, so nothing on
        // screen depends on the result; the caller has already hidden the badge.
        subscription = restClient.sendCompletion().subscribe(new Action1<Envelope>() {
            @Override
            public void call(Envelope envelope) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
