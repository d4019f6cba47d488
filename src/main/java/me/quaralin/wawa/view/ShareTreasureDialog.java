/*
 * Dialog offering shares to Sina, WeChat and WeChat Moments. Each button builds a ShareUtil and
 * passes a callback. The callback does not act on the result itself; it posts a code to the
 * handler field, which logs an analytics event and shows a toast. Success also dismisses the
 * dialog, an error leaves it open for another try, and a cancelled share does nothing.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.ShareUtil;

public class ShareTreasureDialog extends Dialog {
    /**
     * Context given at construction, used for analytics, for each ShareUtil and for one of the
     * toasts.
     */
    private Context context;

    public ShareTreasureDialog(Context context) {
        super(context, R.style.action_sheet);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Must come after setContentView, because the injector looks for the buttons inside the
        // content just set and would fail if they were not there yet.
        ButterKnife.inject(this);
        Window win = getWindow();
        // Zero decor padding plus a full-width, content-height window lets the layout stretch
        // across the whole screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onCancel() {
        // Logs a cancel event before closing.
        MobclickAgent.onEvent(context, "treasure_share_canceled");
        dismiss();
    }

    @OnClick(R.id.btnSina)
    public void onSina() {
        ShareUtil shareUtil = new ShareUtil(context);
        // Codes posted to the handler are 2 for success, 1 for a general failure and 0 for a
        // missing WeChat client; Sina errors never use 0.
        shareUtil.shareTresureToSina(new ShareUtil.CallBack() {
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

            // A user-cancelled share posts nothing, so no toast appears and the dialog stays open.
            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.btnWechat)
    public void onWechat() {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.shareTreasureToWechat(new ShareUtil.CallBack() {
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
                // A missing WeChat client gets code 0 and its own message; any other error falls
                // back to code 1.
                if (throwable instanceof WechatClientNotExistException)
                    msg.what = 0;
                else
                    msg.what = 1;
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
        shareUtil.shareTreasureToWechatMoments(new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                // Same error mapping as onWechat, so both WeChat buttons show the same messages.
                Message msg = new Message();
                if (throwable instanceof WechatClientNotExistException)
                    msg.what = 0;
                else
                    msg.what = 1;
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
     * Built during construction with the no-argument Handler constructor, so it is tied to the
     * Looper of the thread that creates the dialog. Analytics and toasts therefore run on that
     * thread, whichever thread reported the share result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: a WeChat share on a phone without WeChat arrives as 0 and shows the
            // not-installed toast. Any code outside 0 to 2 shows nothing.
            switch (msg.what) {
                case 0:
                    MobclickAgent.onEvent(context, "treasure_share_failed");
                    Toast.makeText(getContext(), "您似乎还没有安装微信哦 ~ ", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    MobclickAgent.onEvent(context, "treasure_share_failed");
                    Toast.makeText(context, "似乎遇到点麻烦，稍候再试试", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    MobclickAgent.onEvent(context, "treasure_share_succeeded");
                    Toast.makeText(getContext(), "已经成功分享给小伙伴了", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
