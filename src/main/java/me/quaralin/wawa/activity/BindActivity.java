/*
 * Links or unlinks the current account with Sina Weibo and WeChat logins. initView sets each
 * switch from cached profile ids. Turning a switch on starts a platform login through LoginUtil,
 * whose onComplete sends the prefixed id to the server through bind. Turning it off asks for the
 * payment password, creating one first if none is defined, and then calls unbind. Both network
 * calls run on the io scheduler and report on the main thread. All UI changes go through
 * BindHandler as numbered messages, and loginType, set by the last click, decides which platform
 * every callback refers to.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.dao.ProfileDao;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.BindOperateRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.LoginUtil;
import me.quaralin.wawa.util.PaymentAuthoriseType;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.view.PaymentAuthoriseDialog;
import me.quaralin.wawa.view.ProgressDialog;
import me.quaralin.wawa.view.SetOnPasswordDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BindActivity extends SwipeBackActivity implements LoginUtil.CallBack{

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.imgSina)
    ImageView imgSina;
    @InjectView(R.id.imgWechat)
    ImageView imgWechat;
    @InjectView(R.id.btnSina)
    SwitchButton btnSina;
    @InjectView(R.id.btnWechat)
    SwitchButton btnWechat;

    /**
     * Kept so onDestroy can cancel an in-flight request; each new bind or unbind overwrites the
     * earlier reference.
     */
    private Subscription bindSubscription;
    private Subscription unbindSubscription;

    private RestClient restClient;
    private UserCache userCache;
    private LoginUtil loginUtil;
    private ProgressDialog dialog;
    private PaymentAuthoriseDialog passwordDialog;
    private SetOnPasswordDialog setOnPasswordDialog;
    /**
     * Full prefixed ids such as "sinaweibo:123". Their encrypted form is sent as the third-party
     * account when unbinding, and a successful unbind sets them back to null.
     */
    private String sinaId;
    private String wechatId;

    /**
     * 0 selects Sina and any other value WeChat in every callback and result handler. It is set at
     * the start of each switch click and read whenever a later callback arrives, not captured per
     * request.
     */
    private int loginType;
    /**
     * Tells onResume that a WeChat login was started and has not yet finished or been replaced by
     * an unbind.
     */
    private boolean bind_wechat = false;
    /**
     * Record an unbind that succeeded on this screen, so cancelling a later password dialog leaves
     * that switch off instead of turning it back on.
     */
    private boolean Unbind_wechat = false;
    private boolean Unbind_sina = false;
    private Context context;

    /**
     * Created during field initialisation on the main thread, so every posted message is handled
     * on the main looper.
     */
    private BindHandler handler = new BindHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        // Must come after setContentView so the ids exist, and before initView, which uses the
        // injected fields.
        ButterKnife.inject(this);
        restClient = getAndroidComponent().getRestClient();
        userCache = getAndroidComponent().getUserCache();
        // This activity serves as both the Activity and the LoginUtil.CallBack, so onComplete,
        // onError and onCancel below receive the platform login results.
        loginUtil =new LoginUtil(this,this);
        dialog=new ProgressDialog(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bindSubscription != null) {
            bindSubscription.unsubscribe();
            bindSubscription = null;
        }
        if (unbindSubscription != null) {
            unbindSubscription.unsubscribe();
            unbindSubscription = null;
        }
        // Runs before ButterKnife.reset so that no message already queued reaches the fields that
        // reset nulls.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // When the screen comes back to the foreground while a WeChat login is still pending,
        // message 33 turns the switch off and hides the progress dialog. A bind that succeeds
        // afterwards sends 31 and turns the switch back on.
        if (bind_wechat) {
            handler.sendEmptyMessage(33);
        }
    }

    @Override
    public void onComplete(Platform platform) {
        // Example: Sina user id 12345 becomes "sinaweibo:12345" and is stored in sinaId, and that
        // is the prefix initView matches in cached ids. The plain prefixed id goes to bind for the
        // cache, and only the encrypted form goes into the request.
        String userId = platform.getDb().getUserId();
        if (0 == loginType) {
            userId = "sinaweibo:" + userId;
            sinaId = userId;
        } else {
            userId = "wechat:" + userId;
            wechatId = userId;
        }
        BindOperateRequest request = new BindOperateRequest();
        request.setThirdPartyAccount(SecurityUtil.encrypt(userId));
        bind(request, userId);
    }

    @Override
    public void onError(Throwable throwable) {
        // A missing WeChat client first shows the install toast (21) and then the generic failure
        // (32); both reset the switch to off. A Sina login error reuses the bind failure message
        // 12.
        if (1 == loginType) {
            if (throwable instanceof WechatClientNotExistException) {
                handler.sendEmptyMessage(21);
            }
            handler.sendEmptyMessage(32);
        } else {
            handler.sendEmptyMessage(12);
        }
        ErrorHandler.postException(throwable);
    }

    @Override
    public void onCancel() {
        // A cancelled login only resets the switch and hides the dialog, with no toast and no
        // server call.
        if (0 == loginType) {
            handler.sendEmptyMessage(13);
        } else {
            handler.sendEmptyMessage(33);
        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Kept for the MobclickAgent events sent from the rx callbacks.
        context = this;
        // Each cached profile whose user id starts with "sinaweibo" or "wechat" turns its switch
        // on and records the id for a later unbind. Other entries are ignored, and with an empty
        // list both switches stay as inflated.
        List<UserCache> caches = ProfileDao.query(this);
        for (UserCache cache : caches) {
            if (cache.getUserId().startsWith("sinaweibo")) {
                sinaId = cache.getUserId();
                imgSina.setImageResource(R.drawable.icon_sina_bind);
                btnSina.setChecked(true);
            } else if(cache.getUserId().startsWith("wechat")) {
                wechatId = cache.getUserId();
                imgWechat.setImageResource(R.drawable.icon_wechat_bind);
                btnWechat.setChecked(true);
            }
        }
    }

    @OnClick(R.id.btnSina)
    public void onSinaBind() {
        // Clearing bind_wechat here keeps onResume from resetting the WeChat switch while a Sina
        // flow is running.
        bind_wechat = false;
        loginType = 0;
        // The switch has already toggled when the click arrives: checked now means it was unbound.
        if (btnSina.isChecked()) {
            // Message 10 shows progress and keeps the switch on before the login starts. The
            // outcome later arrives as 11 or 12 from bind, 12 from onError, or 13 from onCancel.
            handler.sendEmptyMessage(10);
            loginUtil.sinaLogin();
        } else {
            // Unbinding needs the payment password. A user without one first goes through
            // SetOnPasswordDialog, and if that ends unsuccessfully the switch goes back on, since
            // nothing was unbound.
            final UserCache cache =  UserDao.query(this);
            assert cache != null;
            if (cache.isDefinedPaymentPassword()) {
                paymentAuthoriseSina();
            } else {
                setOnPasswordDialog = new SetOnPasswordDialog(BindActivity.this,restClient,cache);
                setOnPasswordDialog.show();
                setOnPasswordDialog.setOnPasswordFinish(new SetOnPasswordDialog.OnPasswordFinish() {
                    @Override
                    public void cancleDialog(boolean isuccess) {
                        if(isuccess){
                            paymentAuthoriseSina();
                        }else{
                            btnSina.setChecked(true);
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.btnWechat)
    public void onWechatBind() {
        // bind_wechat is only set here when a login starts. It is cleared again when the bind
        // succeeds or an unbind password is submitted.
        loginType = 1;
        if (btnWechat.isChecked()) {
            bind_wechat = true;
            // Same flow as the Sina switch, with WeChat codes: 30 before the login, then 31 or 32
            // from bind, 21 and 32 from onError, or 33 from onCancel or onResume.
            handler.sendEmptyMessage(30);
            loginUtil.wechatLogin();
        } else {
            final UserCache cache =  UserDao.query(this);
            assert cache != null;
            if (cache.isDefinedPaymentPassword()) {
                paymentAuthoriseWatchat();
            } else {
                setOnPasswordDialog = new SetOnPasswordDialog(BindActivity.this,restClient,cache);
                setOnPasswordDialog.show();
                setOnPasswordDialog.setOnPasswordFinish(new SetOnPasswordDialog.OnPasswordFinish() {
                    @Override
                    public void cancleDialog(boolean isuccess) {
                        if(isuccess){
                            paymentAuthoriseWatchat();
                        }else{
                            btnWechat.setChecked(true);
                        }
                    }
                });
            }

        }
    }

    private void paymentAuthoriseSina() {
        PaymentAuthoriseType paymentAuthoriseType = new PaymentAuthoriseType("PaymentActivity");
        passwordDialog = new PaymentAuthoriseDialog(this,paymentAuthoriseType);
        passwordDialog.show();
        // Submitting the password sends 40, which shows progress and sets the unbound state at
        // once. unbind then sends 41 on success, or 42 on failure, which restores the bound state.
        // Cancelling restores the bound state unless an earlier unbind on this screen succeeded.
        passwordDialog.setOnPasswordFinish(new PaymentAuthoriseDialog.OnPasswordFinish() {
            @Override
            public void onInputFinish(String psw) {
                handler.sendEmptyMessage(40);
                BindOperateRequest request = new BindOperateRequest();
                // SecurityUtil encrypts the account id and the password separately before they are
                // sent.
                request.setThirdPartyAccount(SecurityUtil.encrypt(sinaId));
                request.setPaymentPassword(SecurityUtil.encrypt(psw));
                unbind(request, sinaId);
            }

            @Override
            public void cancleDialog() {
                if(Unbind_sina){
                    btnSina.setChecked(false);
                }else{
                    btnSina.setChecked(true);
                }
            }
        });
    }

    private void paymentAuthoriseWatchat() {
        PaymentAuthoriseType paymentAuthoriseType = new PaymentAuthoriseType("PaymentActivity");
        passwordDialog = new PaymentAuthoriseDialog(this,paymentAuthoriseType);
        passwordDialog.show();
        passwordDialog.setOnPasswordFinish(new PaymentAuthoriseDialog.OnPasswordFinish() {
            @Override
            public void onInputFinish(String psw) {
                // Clearing bind_wechat stops onResume from sending 33 while the unbind is in
                // progress.
                bind_wechat = false;
                handler.sendEmptyMessage(50);
                BindOperateRequest request = new BindOperateRequest();
                request.setThirdPartyAccount(SecurityUtil.encrypt(wechatId));
                request.setPaymentPassword(SecurityUtil.encrypt(psw));
                unbind(request, wechatId);
            }

            @Override
            public void cancleDialog() {
                if(Unbind_wechat){
                    btnWechat.setChecked(false);
                }else{
                    btnWechat.setChecked(true);
                }
            }
        });
    }

    /**
     * Otto calls this when a LogoutEvent is posted to a bus this activity is registered on, which
     * closes the screen.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        finish();
    }

    /**
     * Only a meta status code of 200 counts as success. Any other code, like a thrown error, sends
     * the platform's failure message (12 or 32) and reports to ErrorHandler. On success the plain
     * prefixed id is added to the profile cache under the current account id.
     */
    private void bind(BindOperateRequest request, final String userId) {
        bindSubscription = restClient.bindProfile(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Envelope>() {
            @Override public void call(Envelope envelope) {
                if (envelope.getMeta().getStatusCode() == 200) {
                    MobclickAgent.onEvent(context, "binding_bindingSocial_button");
                    CacheUtil.addProfileCache(BindActivity.this, userId, userCache.getAccountId());
                    // loginType is read when the response arrives, so it reflects the most recent
                    // click rather than the one that started this request.
                    if (0 == loginType) {
                        handler.sendEmptyMessage(11);
                    } else {
                        handler.sendEmptyMessage(31);
                    }
                } else {
                    if (0 == loginType) {
                        handler.sendEmptyMessage(12);
                    } else {
                        handler.sendEmptyMessage(32);
                    }
                    ErrorHandler.postMeta(envelope.getMeta());
                }
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                if (0 == loginType) {
                    handler.sendEmptyMessage(12);
                } else {
                    handler.sendEmptyMessage(32);
                }
                ErrorHandler.postException(throwable);
            }
        });
    }

    private void unbind(BindOperateRequest request, final String id) {
        // On a 200 status the platform session is logged out, the stored id is cleared, the
        // matching Unbind_ flag is set, and the id is removed from the profile cache. Any other
        // outcome sends 42 or 52, which turn the switch back on. The password dialog is dismissed
        // in every outcome.
        unbindSubscription = restClient.unbindProfile(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Envelope>() {
                @Override public void call(Envelope envelope) {
                    if (envelope.getMeta().getStatusCode() == 200) {
                        if (0 == loginType) {
                            loginUtil.sinaLogout();
                            sinaId = null;
                            Unbind_sina = true;
                            handler.sendEmptyMessage(41);
                        } else {
                            loginUtil.wechatLogout();
                            wechatId = null;
                            Unbind_wechat = true;
                            handler.sendEmptyMessage(51);
                        }
                        CacheUtil.deleteProfileCache(BindActivity.this, id);
                        MobclickAgent.onEvent(context, "binding_unbindingSocial_button");
                        passwordDialog.dismiss();
                    } else {
                        if (0 == loginType) {
                            handler.sendEmptyMessage(42);
                        } else {
                            handler.sendEmptyMessage(52);
                        }
                        passwordDialog.dismiss();
                        ErrorHandler.postMeta(envelope.getMeta());
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    passwordDialog.dismiss();
                    if (0 == loginType) {
                        handler.sendEmptyMessage(42);
                    } else {
                        handler.sendEmptyMessage(52);
                    }
                    ErrorHandler.postException(throwable);
                }
            });
    }

    // Message codes: 1x sina bind, 21/3x wechat bind, 4x sina unbind, 5x wechat unbind
    static class  BindHandler extends Handler {
        WeakReference<Activity> activityReference;

        /**
         * Holds the activity weakly, so queued messages do not keep a finished activity alive.
         */
        public BindHandler(Activity activity){
            activityReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage (Message msg){
            // Every branch dereferences get() without a check. onDestroy removes the messages
            // queued by then, but a platform callback arriving later can still send one.
            BindActivity activity = (BindActivity)activityReference.get();
            // Within each group, a code ending in 0 shows progress and sets the expected switch
            // state before a request; 1 is success, 2 is failure with the state reverted, and 3 is
            // a cancel. Example: a failed Sina unbind goes through 40 (switch off, spinner shown)
            // and then 42 (switch on, spinner hidden).
            switch(msg.what){
                case 11:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新浪微博绑定成功", Toast.LENGTH_SHORT).show();
                    activity.imgSina.setImageResource(R.drawable.icon_sina_bind);
                    activity.btnSina.setChecked(true);
                    break;
                case 12:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新浪微博绑定失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // Reverts the on state that message 10 set before the login.
                    activity.imgSina.setImageResource(R.drawable.icon_sina_unbind);
                    activity.btnSina.setChecked(false);
                    break;
                case 13:
                    activity.imgSina.setImageResource(R.drawable.icon_sina_unbind);
                    activity.btnSina.setChecked(false);
                    activity.dialog.dismiss();
                    break;
                case 40:
                    activity.dialog.show();
                    activity.imgSina.setImageResource(R.drawable.icon_sina_unbind);
                    activity.btnSina.setChecked(false);
                    break;
                case 42:
                    activity.imgSina.setImageResource(R.drawable.icon_sina_bind);
                    activity.btnSina.setChecked(true);
                    activity.dialog.dismiss();
                    break;
                case 10:
                    activity.dialog.show();
                    activity.imgSina.setImageResource(R.drawable.icon_sina_bind);
                    activity.btnSina.setChecked(true);
                    break;
                case 41:
                    // Only shows a toast and hides progress; the switch was already turned off by
                    // message 40.
                    Toast.makeText(activityReference.get(), "新浪微博解绑操作成功", Toast.LENGTH_SHORT).show();
                    activity.dialog.dismiss();
                    break;
                case 30:
                    activity.dialog.show();
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_bind);
                    activity.btnWechat.setChecked(true);
                    break;
                case 31:
                    // Clearing the flag on success stops onResume from later resetting the now
                    // bound switch.
                    activity.bind_wechat = false;
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "微信绑定成功", Toast.LENGTH_SHORT).show();
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_bind);
                    activity.btnWechat.setChecked(true);
                    break;
                case 32:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "微信绑定失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_unbind);
                    activity.btnWechat.setChecked(false);
                    break;
                case 33:
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_unbind);
                    activity.btnWechat.setChecked(false);
                    activity.dialog.dismiss();
                    break;
                case 21:
                    Toast.makeText(activityReference.get(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_unbind);
                    activity.btnWechat.setChecked(false);
                    activity.dialog.dismiss();
                    break;
                case 50:
                    activity.dialog.show();
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_unbind);
                    activity.btnWechat.setChecked(false);
                    break;
                case 51:
                    Toast.makeText(activityReference.get(), "微信解绑操作成功", Toast.LENGTH_SHORT).show();
                    activity.dialog.dismiss();
                    break;
                case 52:
                    activity.imgWechat.setImageResource(R.drawable.icon_wechat_bind);
                    activity.btnWechat.setChecked(true);
                    activity.dialog.dismiss();
                    break;
            }
            // Codes without a case fall through to the base Handler, whose handleMessage does
            // nothing.
            super.handleMessage(msg);
        }
    }
}
