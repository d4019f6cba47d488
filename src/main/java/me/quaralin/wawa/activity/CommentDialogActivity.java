/*
 * Runs a comment input screen for an article, which can also reply to another comment. initView
 * reads the ids from the intent extras, sets a reply hint and opens the keyboard after a short
 * delay. onSubmit either sends the text through RestClient or opens LoginActivity when the user is
 * not logged in. A successful send posts a CompletionEvent on GlobalBus and closes the screen.
 * Tapping the content view, or receiving a LogoutEvent, hides the keyboard and closes the screen
 * as well.
 */
package me.quaralin.wawa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CompletionEvent;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.domain.PublishCommentRequest;
import me.quaralin.wawa.service.domain.Meta;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 评论窗体
 */
public class CommentDialogActivity extends BaseActivity {
    /**
     * Id of the comment being replied to, sent as repliedCommentId; it is null when the extra is
     * absent.
     */
    private String commentid;
    /**
     * Article id, read from the "id" extra.
     */
    private String articleid;
    /**
     * Passed through unchanged into the CompletionEvent.
     */
    private String mentionid;
    private Context mContext;
    /**
     * Read from the "storeName" extra and copied into the CompletionEvent as its userName.
     */
    private String userName;
    @InjectView(R.id.edtComment)
    EditText editText;
    @InjectView(R.id.btnSubmit)
    TextView btnSubmit;
    protected RestClient restClient;
    /**
     * Held so onDestroy can cancel a submit that has not answered yet.
     */
    private Subscription subscription;
    private boolean login_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.inject(this);
        restClient = getAndroidComponent().getRestClient();
        // Login status is read once at creation; afterwards LoginEvent and LogoutEvent change it.
        login_status = getAndroidComponent().getLoginStatus();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.content)
    public void onClick() {
        // Hides the keyboard for editText's window before closing the screen.
        InputMethodManager inputManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        finish();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        // A logged-out user is sent to LoginActivity instead. A later LoginEvent sets
        // login_status, so the next tap submits.
        if (login_status) {
            // Text that is empty or only whitespace is not sent; only a toast is shown.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "亲，你还没有输入内容哟^_^", Toast.LENGTH_SHORT).show();
            } else {
                // Disabled while the request is in flight to block a second submit; both callbacks
                // enable it again.
                btnSubmit.setEnabled(false);
                PublishCommentRequest commentRequest = new PublishCommentRequest();
                commentRequest.setArticleId(articleid);
                // The untrimmed text is sent, so leading and trailing spaces are kept.
                commentRequest.setCommentContent(editText.getText().toString());
                commentRequest.setRepliedCommentId(commentid);

                subscription = restClient.publishCommentEnvelope(commentRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Meta>() {
                        @Override
                        public void call(Meta meta) {
                            // Only status 200 counts as success. Any other code keeps the screen
                            // open with the text still in place, so the user can submit again.
                            if (meta.getStatusCode() == 200) {
                                MobclickAgent.onEvent(mContext, "articleDetail_comment_succeeded");
                                Toast.makeText(getApplicationContext(), getResources().getString(R
                                    .string.detail_comment), Toast.LENGTH_SHORT).show();
                                CompletionEvent completionEvent = new CompletionEvent();
                                // Reads the field again, which still holds the submitted text
                                // because this class never clears it.
                                completionEvent.setContent(editText.getText().toString());
                                completionEvent.setMentionid(mentionid);
                                completionEvent.setUserName(userName);
                                GlobalBus.post(completionEvent);
                                InputMethodManager inputManager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                finish();
                            } else {
                                MobclickAgent.onEvent(mContext, "articleDetail_comment_failed");
                                Toast.makeText(getApplicationContext(), getResources().getString(R
                                    .string.detail_comment_error), Toast.LENGTH_SHORT).show();
                                ErrorHandler.postMeta(meta);
                            }
                            // Runs on both branches; after a success the activity is already
                            // finishing.
                            btnSubmit.setEnabled(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failure records the same analytics event as a rejected comment but
                            // shows no toast here; the throwable goes to ErrorHandler.
                            MobclickAgent.onEvent(mContext, "articleDetail_comment_failed");
                            btnSubmit.setEnabled(true);
                            ErrorHandler.postException(throwable);
                        }
                    });
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        login_status = true;
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // Clears the flag and closes the screen, hiding the keyboard first.
        login_status = false;
        InputMethodManager inputManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        finish();
    }

    private void initView() {
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            articleid = bundle.getString("id");
            commentid = bundle.getString("commentid");
            mentionid = bundle.getString("mentionid");
            userName = bundle.getString("storeName");
            // storeName fills both userName and the reply hint. With no name, the layout's default
            // hint stays.
            String storeName = bundle.getString("storeName");
            if (!TextUtils.isEmpty(storeName)) {
                editText.setHint("回复@" + storeName + ":");
            }
        }
        // The keyboard is requested after 300 ms on the Timer's own thread. The null check skips
        // the request if ButterKnife.reset has already cleared editText.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (editText != null) {
                    InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 300);
    }
}
