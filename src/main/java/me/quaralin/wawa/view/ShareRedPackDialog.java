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

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.ShareUtil;

/**
 * Share sheet for a red pack; it shares by account id rather than by article content and logs no
 * analytics.
 */
public class ShareRedPackDialog extends Dialog{
    /**
     * Passed unchanged to every ShareUtil red-pack share call.
     */
    private String accountId;
    private Context context;

    public ShareRedPackDialog(String accountId, Context context) {
        super(context, R.style.action_sheet);
        this.accountId = accountId;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Must follow setContentView so the injector can find the buttons.
        ButterKnife.inject(this);

        Window win = getWindow();
        // Removing decor padding lets the full-width sheet reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width and height take effect only when written back to the window.
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onCancel() {
        // Unlike the other share dialogs, cancel here only closes and logs no event.
        dismiss();
    }

    @OnClick(R.id.btnSina)
    public void onSina() {
        ShareUtil shareUtil = new ShareUtil(context);
        // Results go through the handler as codes 0, 1 or 2.
        shareUtil.shareRedPackToSina(accountId, new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                // Only success closes the dialog; errors keep it open.
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.btnWechat)
    public void onWechat() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareRedPackToWechat(accountId, new ShareUtil.CallBack() {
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
                // A missing WeChat client is code 0; other errors are code 1.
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
        shareUtil.shareRedPackToWechatMoments(accountId, new ShareUtil.CallBack() {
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

    /**
     * A tap on the content root closes the dialog.
     */
    @OnClick(R.id.content)
    public void onOutsideClick() {
        dismiss();
    }

    /**
     * Unlike the other share dialogs, this handler is an inner instance and holds a strong
     * reference to the dialog; it shows only toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(getContext(), "您似乎还没有安装微信哦 ~ ", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // This case uses the constructor context while the others use getContext().
                    Toast.makeText(context, "似乎遇到点麻烦，稍候再试试", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getContext(), "已经成功分享给小伙伴了", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
