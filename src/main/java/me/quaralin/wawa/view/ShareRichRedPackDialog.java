/*
 * Share sheet that sends the item named by richId to WeChat chat or Moments and only reports the
 * outcome as a toast. It makes no server call, and the dialog stays open afterwards. Every
 * ShareUtil callback posts a message code to DialogHandler. The handler shows the toast on its own
 * Looper's thread and ignores messages once the dialog has been collected.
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

import java.lang.ref.WeakReference;

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.ShareUtil;

public class ShareRichRedPackDialog extends Dialog {

    private Context context;
    private String richId;
    /**
     * Holds the dialog only through a WeakReference, so queued messages do not keep it alive.
     */
    private DialogHandler handler = new DialogHandler(this);

    public ShareRichRedPackDialog(Context context, String richId) {
        super(context, R.style.action_sheet);
        this.context = context;
        this.richId = richId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses dialog_share_rich, so that layout must contain btnCancel, btnWechat, btnFriend
        // and content, or injection fails.
        setContentView(R.layout.dialog_share_rich);
        ButterKnife.inject(this);

        Window win = getWindow();
        // Removes the decor padding and sizes the window to full width and content height.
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
        this.dismiss();
    }

    @OnClick(R.id.btnWechat)
    public void onWechat() {
        ShareUtil shareUtil = new ShareUtil(context);
        // A completed share only sends code 10, which shows a toast. No bonus is requested and the
        // dialog is not closed.
        shareUtil.shareRichToWechat(richId, new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                handler.sendEmptyMessage(10);
            }

            @Override
            public void onError(Throwable throwable) {
                // A missing WeChat client maps to 22 and any other error to 11. A cancelled share
                // posts nothing.
                if (throwable instanceof WechatClientNotExistException) {
                    ShareRichRedPackDialog.this.handler.sendEmptyMessage(22);
                } else {
                    ShareRichRedPackDialog.this.handler.sendEmptyMessage(11);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.btnFriend)
    public void onFriend() {
        ShareUtil shareUtil = new ShareUtil(context);
        // Moments sharing reports through the same codes as onWechat.
        shareUtil.shareRichToWechatMoments(richId, new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                handler.sendEmptyMessage(10);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof WechatClientNotExistException) {
                    ShareRichRedPackDialog.this.handler.sendEmptyMessage(22);
                } else {
                    ShareRichRedPackDialog.this.handler.sendEmptyMessage(11);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.content)
    public void onOutsideClick() {
        this.dismiss();
    }

    // Message codes: 10 share done, 11 share failed, 22 WeChat not installed
    static class DialogHandler extends Handler {
        private WeakReference<Dialog> reference;

        public DialogHandler(Dialog dialog) {
            reference = new WeakReference<Dialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early once the dialog has been collected, so no toast appears for a dialog
            // that no longer exists.
            if (reference.get() == null) {
                return;
            }
            // Codes other than 10, 11 and 22 only reach the base Handler and show nothing.
            switch (msg.what) {
                case 10:
                    Toast.makeText(reference.get().getContext(), "已经成功分享给小伙伴了", Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    Toast.makeText(reference.get().getContext(), "似乎遇到点麻烦，稍候再试试", Toast.LENGTH_SHORT).show();
                    break;
                case 22:
                    Toast.makeText(reference.get().getContext(), "您似乎还没有安装微信哦 ~ ", Toast.LENGTH_SHORT).show();
                    break;
            }

            super.handleMessage(msg);
        }
    }
}
