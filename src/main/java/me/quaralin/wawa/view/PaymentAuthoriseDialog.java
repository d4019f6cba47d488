/*
 * Asks for a payment password in a full-width dialog and acts on the finished entry according to
 * the type in PaymentAuthoriseType. After binding, init focuses the password view, shows the soft
 * keyboard after a delay and listens for a complete entry. For the TokeMoneyActivity type it opens
 * that activity with the balance and closes; for the PaymentActivity type it passes the password
 * to the OnPasswordFinish listener. Each dismiss also calls the listener's cancleDialog when a
 * listener is set.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.TokeMoneyActivity;
import me.quaralin.wawa.util.PaymentAuthoriseType;

public class PaymentAuthoriseDialog extends Dialog {
    @InjectView(R.id.pswView) PasswordInputView pswView;
    private OnPasswordFinish passwordFinish;
    private Context context;
    private PaymentAuthoriseType paymentAuthoriseType;

    public PaymentAuthoriseDialog(Context context, PaymentAuthoriseType paymentAuthoriseType) {
        super(context, R.style.action_sheet);
        this.context = context;
        this.paymentAuthoriseType = paymentAuthoriseType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_authorise);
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
        if (passwordFinish != null) {
            passwordFinish.cancleDialog();
        }
    }

    private void init() {
        pswView.setFocusableInTouchMode(true);
        pswView.setFocusable(true);
        pswView.requestFocus();
        /** 延迟设置，确保页面展示完毕 */
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread after 750 ms. The null check skips the
                // keyboard if the view has been cleared by then.
                if (pswView != null) {
                    InputMethodManager inputManager =
                            (InputMethodManager) pswView.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(pswView, 0);
                }
            }
        }, 750);
        pswView.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // The balance is passed on as a long under the key "balance"; the entered password
                // itself is not forwarded in this branch.
                if (paymentAuthoriseType.getType().equals("TokeMoneyActivity")) {
                    Intent intent = new Intent(context, TokeMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("balance",paymentAuthoriseType.getBalance());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    dismiss();
                } else if (paymentAuthoriseType.getType().equals("PaymentActivity") && passwordFinish != null) {
                    passwordFinish.onInputFinish(psw);
                }
            }
        });
    }

    /**
     * Overrides Dialog.cancel, so the back key and this image both end in dismiss, which reports
     * through cancleDialog rather than through a cancel listener.
     */
    @Override
    @OnClick(R.id.imgBack) public void cancel() {
        dismiss();
    }

    /**
     * Set this before the user finishes typing; otherwise a PaymentActivity entry is dropped and
     * dismiss reports nothing.
     */
    public void setOnPasswordFinish(OnPasswordFinish passwordFinish) {
        this.passwordFinish = passwordFinish;
    }

    public interface OnPasswordFinish {
        public void onInputFinish(String psw);
        public void cancleDialog();
    }
}
