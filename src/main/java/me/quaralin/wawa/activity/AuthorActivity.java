/*
 * Shows one account's profile for the "id" extra in the launching intent. onCreate binds the views
 * and takes the RestClient from the activity's component. initView then starts loading the account
 * and places a ProfileFragment for the same id in the content area. The account is delivered on
 * the main thread, stored in user and announced by message 0 to a static handler. That handler
 * reaches the activity only through a weak reference and copies the name, resume and avatar into
 * the views.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.fragment.ProfileFragment;
import me.quaralin.wawa.service.domain.User;
import me.quaralin.wawa.util.ImageUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 某个人
 */
public class AuthorActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.avatar_bg)
    ImageView avatarBg;
    @InjectView(R.id.avatar)
    ImageView avatar;
    @InjectView(R.id.txtUserName)
    TextView txtUserName;
    @InjectView(R.id.txtResume)
    TextView txtResume;

    /**
     * Set only by the load callback just before message 0 is sent, so it is non-null whenever that
     * message is handled.
     */
    private User user;
    private RestClient restClient;
    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    private Subscription subscription;

    /**
     * A static nested class holding a weak reference, so queued messages do not keep a finished
     * activity alive.
     */
    private AuthorHandler handler = new AuthorHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);
        ButterKnife.inject(this);
        // The component is set in BaseActivity.onCreate, which the super.onCreate call above runs
        // first.
        restClient = this.getAndroidComponent().getRestClient();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late response from storing a user or posting a message after
        // destruction.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        // Clears any queued message before the views are reset.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorActivity.this.finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded and the content area stays empty; a missing "id" is
        // still passed on as null.
        if (bundle != null) {
            String accountId = bundle.getString("id");
            load(accountId);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_place, ProfileFragment.newInstance(accountId)).commit();

        }
    }


    private void load(final String accountId) {
        // The request runs on Schedulers.io() and both callbacks run on the main thread; failures
        // go to ErrorHandler and are not shown here.
        subscription = restClient.getAccountById(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User response) {
                        // A null response is ignored, which leaves the views at their layout
                        // defaults.
                        if (response != null) {
                            user = response;
                            handler.sendEmptyMessage(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    static class AuthorHandler extends Handler {
        WeakReference<Activity> activityReference;

        public AuthorHandler(Activity model) {
            activityReference = new WeakReference<Activity>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity can already be collected or its views reset by the time the message
            // arrives, in which case the message is dropped.
            AuthorActivity activity = (AuthorActivity) activityReference.get();
            if (activity == null || activity.txtTitle == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.txtTitle.setText(activity.user.getName());
                    activity.txtUserName.setText(activity.user.getName());
                    // A null or empty resume falls back to fixed placeholder text.
                    if (!TextUtils.isEmpty(activity.user.getResume())) {
                        activity.txtResume.setText(activity.user.getResume());
                    } else {
                        activity.txtResume.setText("这个人很懒，什么都没有留下");
                    }
                    // Images load only when both the avatar and its URL are present; otherwise
                    // both image views keep their layout content.
                    if (activity.user.getAvatar() != null && !TextUtils.isEmpty(activity.user.getAvatar().getUrl())) {
                        ImageUtil.loadAvatar(activityReference.get(), activity.user.getAvatar().getUrl(), activity.avatar);
                        ImageUtil.loadHeadBackground(activityReference.get(), activity.user.getAvatar().getUrl(), activity.avatarBg);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
