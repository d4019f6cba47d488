/*
 * Shows a full-width sheet offering to share the app itself to Sina, WeChat or WeChat Moments, and
 * reports the result by toast and analytics event. Each button builds a ShareUtil, starts the
 * share and passes a callback that turns the outcome into a message code: 0 when the WeChat client
 * is missing, 1 for any other error and 2 on success. The callback only posts that code to
 * DialogHandler, which logs the event and shows the toast on the handler's own thread. Success
 * also dismisses the dialog, while an error leaves it open for another try.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.ShareUtil;

/**
 * 分享应用时弹出的 dialog
 */
public class ShareAppDialog extends Dialog {
    private Context context;
    /**
     * Built with the dialog, so it binds to the Looper of the thread that constructs the dialog;
     * the toasts always run there, whatever thread the share callback uses.
     */
    private DialogHandler handler = new DialogHandler(this);

    public ShareAppDialog(Context context) {
        super(context, R.style.action_sheet);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, since the injector looks up btnCancel, btnSina,
        // btnWechat, btnFriend and content in it.
        setContentView(R.layout.dialog_share);
        ButterKnife.inject(this);

        // The back key and touches outside the window close the dialog without logging the cancel
        // event, which only btnCancel sends.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window win = getWindow();
        // Clearing the decor padding and then setting width MATCH_PARENT and height WRAP_CONTENT
        // makes the sheet span the screen width and be only as tall as its buttons; setAttributes
        // applies the edited params.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * Cancel, content-view taps and successful shares all close the dialog through this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onCancel() {
        MobclickAgent.onEvent(context, "myProfile_shareAPP_canceled");
        dismiss();
    }

    @OnClick(R.id.btnSina)
    public void onSina() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareAppToSina(new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            // A cancelled share sends no message, so no toast or event follows and the dialog
            // stays open.
            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.btnWechat)
    public void onWechat() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareAppToWechat(new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                Message msg = new Message();
                // Only the WeChat targets tell a missing client (code 0) apart from other
                // failures; Sina errors always use code 1.
                if (throwable instanceof WechatClientNotExistException) {
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.btnFriend)
    public void onFriend() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareAppToWechatMoments(new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                Message msg = new Message();
                if (throwable instanceof WechatClientNotExistException) {
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.content)
    public void onOutsideClick() {
        dismiss();
    }

    /**
     * Holds the dialog through a WeakReference, so messages still queued for this handler do not
     * keep a closed dialog in memory.
     */
    static class DialogHandler extends Handler {
        WeakReference<Dialog> reference;

        public DialogHandler(Dialog dialog) {
            this.reference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // reference.get() is null once the dialog has been collected, and the message is then
            // dropped.
            ShareAppDialog dialog = (ShareAppDialog)reference.get();
            if (dialog == null) {
                return;
            }
            // Codes 0 and 1 log the same failure event and differ only in the toast text; any
            // other code is ignored.
            switch (msg.what) {
                case 0:
                    MobclickAgent.onEvent(dialog.context, "myProfile_shareAPP_failed");
                    Toast.makeText(dialog.context, "您似乎还没有安装微信哦 ~ ", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    MobclickAgent.onEvent(dialog.context, "myProfile_shareAPP_failed");
                    Toast.makeText(dialog.context, "似乎遇到点麻烦，稍候再试试", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    MobclickAgent.onEvent(dialog.context, "myProfile_shareAPP_succeeded");
                    Toast.makeText(dialog.context, "已经成功分享给小伙伴了", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
