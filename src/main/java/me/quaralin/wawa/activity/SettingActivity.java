/*
 * Offers setting rows for clearing the image disk cache, feedback, a service notice, an about page
 * and logging out. onCreate binds views and reads the login status and shared preferences from the
 * component. initView then shows the logout row and invite code only when logged in. Cache
 * clearing runs Glide's disk clear on a background thread and reports through SettingHandler
 * message 10, which shows a toast. Logout clears stored credentials and caches and posts a
 * LogoutEvent, which this screen's own subscriber handles by finishing.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.util.CacheUtil;

public class SettingActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.item5)
    RelativeLayout item5;

    @InjectView(R.id.txtInviteCode)
    TextView txtInviteCode;

    /**
     * Set to this in initView and used only as the analytics context, so the click handlers rely
     * on initView having run in onCreate.
     */
    private Context context;

    /**
     * Read once in onCreate; initView decides from it which rows to show.
     */
    private boolean login_status;
    private SharedPreferences sp;

    /**
     * Holds the activity weakly, so the clearing thread's message does not keep it alive.
     */
    private SettingHandler handler = new SettingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.inject(this);

        login_status = getAndroidComponent().getLoginStatus();
        sp = getAndroidComponent().getSharedPreferences();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a message 10 that is still queued, so no toast is shown for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.item1)
    public void onClean() {
        MobclickAgent.onEvent(context, "setting_clearCache_cell");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定清理缓存?");
        builder.setNegativeButton("取消", null);
        // The clear starts only after the user confirms; the cancel button has a null listener and
        // just closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // the disk cache must be cleared off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide glide = Glide.get(SettingActivity.this);
                        glide.clearDiskCache();
                        // Sent after clearDiskCache returns, so the toast on the handler's thread
                        // appears only once the clear has finished.
                        handler.sendEmptyMessage(10);
                    }
                }).start();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.item2)
    public void onFeedBack() {
        MobclickAgent.onEvent(context, "setting_feedback_cell");

        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item3)
    public void onWarn() {
        MobclickAgent.onEvent(context, "setting_serviceRow_cell");

        Intent intent = new Intent(this, WarnActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item4)
    public void onAbout() {
        MobclickAgent.onEvent(context, "setting_aboutUs_cell");

        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item5)
    public void onLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出登录?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MobclickAgent.onEvent(context, "setting_logout_cell");

                // Hidden at once so the row cannot start a second logout while the rest of this
                // runs.
                item5.setVisibility(View.GONE);

                HashSet<String> hashSet = new HashSet<>();
                JPushInterface.setAliasAndTags(SettingActivity.this, "", hashSet);

                // Each edit is applied separately; together they mark the user as logged out and
                // drop the token and the stored subscription data.
                sp.edit().putInt("Status_Login", 0).apply();
                sp.edit().remove("Token").apply();
                sp.edit().remove("MySubscribe").apply();

                CacheUtil.deleteUserCache(SettingActivity.this);
                CacheUtil.deleteAllProfileCache(SettingActivity.this);

                // Subscribers to the bus, such as onLogout below, react to this event.
                GlobalBus.post(new LogoutEvent());
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // The event can come from any sender, so the row and invite code are reset here as well
        // before finishing.
        login_status = false;
        item5.setVisibility(View.GONE);
        txtInviteCode.setText("");

        finish();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        context = this;

        // Logged-in users see the logout row and, when a cached user exists, its invite code;
        // without a cache the text stays as laid out.
        if (login_status) {
            item5.setVisibility(View.VISIBLE);

            UserCache cache = UserDao.query(this);
            if (cache != null) {
                txtInviteCode.setText(cache.getInviteCode());
            }
        } else {
            item5.setVisibility(View.GONE);
            txtInviteCode.setText("");
        }
    }

    static class SettingHandler extends Handler {
        private WeakReference<Activity> activityReference;

        public SettingHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 10 is handled; other codes go straight to the base handler.
            switch (msg.what) {
                case 10:
                    // onDestroy removes a message queued by then, but the clearing thread can still
                    // send one later; if the activity has been collected, get() returns null and
                    // that null is passed to Toast as the context.
                    Toast.makeText(activityReference.get(), "缓存清理完毕", Toast.LENGTH_SHORT).show();

                    break;
            }

            super.handleMessage(msg);
        }
    }
}
