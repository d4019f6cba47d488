/*
 * Sets the user's payment password by asking for a six-character entry twice in a full-width
 * dialog. A matching second entry is encrypted and sent to the server. On a 200 status the user
 * cache is marked as having a payment password and saved. Any result (success, error status or
 * failure) closes the dialog. When the window detaches, the OnPasswordFinish listener learns
 * whether setting the password succeeded.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SetPaymentPasswordRequest;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.SecurityUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetOnPasswordDialog extends Dialog {
    @InjectView(R.id.pswView) PasswordInputView edtPassword;
    private OnPasswordFinish passwordFinish;
    private RestClient restClient;
    private UserCache cache;
    private Context context;
    private Subscription scription;
    /**
     * True until the first six-character entry is taken. It never turns back to true, so after a
     * mismatch every later entry is compared with that first one.
     */
    private boolean isFirst = true;
    private String firstPwd;
    /**
     * Set only in the 200 branch, so cancelling, an error status and a failure all report false.
     */
    private boolean isuccess = false;

    public SetOnPasswordDialog(Context context, RestClient restClient, UserCache cache) {
        super(context, R.style.action_sheet);
        this.context = context;
        this.restClient = restClient;
        this.cache = cache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_password);
        ButterKnife.inject(this);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unsubscribing drops any request still in flight, so its result cannot reach a closed
        // dialog.
        if (scription != null) {
            scription.unsubscribe();
            scription = null;
        }
    }

    /**
     * Reports on window detach rather than in dismiss, so the listener gets the final isuccess
     * value after the dialog is gone.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (passwordFinish != null) {
            passwordFinish.cancleDialog(isuccess);
        }
    }

    private void init() {
        edtPassword.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Entries shorter than six characters are ignored. The first full entry is kept in
                // firstPwd, and the field is cleared for the repeat.
                if (psw.length() == 6 && isFirst) {
                    edtPassword.setText("");
                    Toast.makeText(context, "请再次输入交易密码", Toast.LENGTH_LONG).show();
                    isFirst = false;
                    firstPwd = psw;
                }else if(psw.length() == 6 && !isFirst){
                    if(psw.equals(firstPwd)){
                        SetPaymentPasswordRequest request = new SetPaymentPasswordRequest();
                        // Only the SecurityUtil.encrypt result is placed in the request, not the
                        // typed password.
                        request.setValue(SecurityUtil.encrypt(psw));
                        onSetting(request);
                    }else{
                        Toast.makeText(context, "两次密码输入不同", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void onSetting(SetPaymentPasswordRequest request){
        // Cancels any earlier request, so only the latest one can update the cache or close the
        // dialog.
        if(scription != null){
            scription.unsubscribe();
            scription = null;
        }
        // The request runs on Schedulers.io, and both handlers run on the Android main thread,
        // where the toast and dismiss calls are made.
        scription = restClient.setPaymentPassword(request).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        // Any other status is posted to ErrorHandler as meta and leaves isuccess
                        // false.
                        if(envelope.getMeta().getStatusCode() == 200){
                            cache.setDefinedPaymentPassword(true);
                            CacheUtil.updateUserCache(context,cache);
                            isuccess = true;
                        }else{
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                        dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                        dismiss();
                    }
                });
    }

    /**
     * Overrides Dialog.cancel, so the back key and the back image both go straight to dismiss.
     */
    @Override
    @OnClick(R.id.imgBack) public void cancel() {
        dismiss();
    }

    public void setOnPasswordFinish(OnPasswordFinish passwordFinish) {
        this.passwordFinish = passwordFinish;
    }

    public interface OnPasswordFinish {
        public void cancleDialog(boolean isSuccess);
    }
}
