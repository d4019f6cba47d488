/*
 * Shows a full-width sheet that shares one ShareContent, given to the constructor, to Sina, WeChat
 * or WeChat Moments. Each button hands the content and a callback to a fresh ShareUtil. The
 * callback converts the outcome into a message code (0 for a missing WeChat client, 1 for any
 * other error, 2 for success) and posts it to DialogHandler, which records an articleDetail
 * analytics event and shows the matching toast. Success also dismisses the dialog, while errors
 * and cancelled shares leave it open.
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
import me.quaralin.wawa.domain.ShareContent;
import me.quaralin.wawa.util.ShareUtil;

/**
 * 分享文章时弹出的 dialog
 */
public class ShareDialog extends Dialog{
    private Context context;
    /**
     * Passed as is to each of the three share calls, so every button shares the same content.
     */
    private ShareContent content;
    /**
     * Created during construction, so it runs handleMessage on the Looper of the constructing
     * thread and refers to this dialog only weakly.
     */
    private DialogHandler handler = new DialogHandler(this);

    public ShareDialog(Context context, ShareContent content) {
        super(context, R.style.action_sheet);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Must follow setContentView so the injector can find the five view ids in dialog_share.
        ButterKnife.inject(this);

        // Unlike ShareAppDialog, this makes no cancelable or outside-touch setting, so the Dialog
        // defaults apply.
        Window win = getWindow();
        // Zero decor padding plus width MATCH_PARENT and height WRAP_CONTENT gives an edge-to-edge
        // sheet sized to its buttons; setAttributes applies the change.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onCancel() {
        // Only this button logs a cancel event; dismissal by a content tap logs nothing.
        MobclickAgent.onEvent(context, "articleDetail_shared_canceled");
        dismiss();
    }

    @OnClick(R.id.btnSina)
    public void onSina() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareToSina(content, new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                // The result goes through the handler rather than a direct Toast so the toast and
                // event run on the handler's thread; dismiss follows right after posting.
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

            // A user-cancelled share posts nothing, so there is no toast and no event and the
            // dialog stays open.
            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.btnWechat)
    public void onWechat() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareToWechat(content, new ShareUtil.CallBack() {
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
                // WechatClientNotExistException selects code 0 so the user gets the missing-client
                // toast; any other throwable, and every Sina error, maps to code 1.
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
        shareUtil.shareToWechatMoments(content, new ShareUtil.CallBack() {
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

    static class DialogHandler extends Handler {
        WeakReference<Dialog> reference;

        public DialogHandler(Dialog dialog) {
            this.reference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the dialog is collected, and the message is then dropped.
            ShareDialog dialog = (ShareDialog)reference.get();
            if (dialog == null) {
                return;
            }
            // Codes 0 and 1 share one failure event and differ only in toast text; unknown codes
            // fall through to the default and do nothing except the super call.
            switch (msg.what) {
                case 0:
                    MobclickAgent.onEvent(dialog.context, "articleDetail_share_failed");
                    Toast.makeText(dialog.context, "您似乎还没有安装微信哦 ~ ", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    MobclickAgent.onEvent(dialog.context, "articleDetail_share_failed");
                    Toast.makeText(dialog.context, "似乎遇到点麻烦，稍候再试试", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    MobclickAgent.onEvent(dialog.context, "articleDetail_share_succeeded");
                    Toast.makeText(dialog.context, "已经成功分享给小伙伴了", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
