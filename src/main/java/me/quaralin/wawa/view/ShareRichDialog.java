/*
 * Bottom-sheet dialog that shares the item identified by richId to WeChat chat or Moments through
 * ShareUtil, then asks the server for a red-pack bonus. A completed share calls sendBonusRequest,
 * whose Rx chain runs the REST call on an I/O thread and handles the reply on the main thread.
 * There it posts a RichRedPackEvent or shows a status toast, and then closes the dialog. Share
 * failures become DialogHandler message codes rather than direct UI calls. The subscription field
 * is shared with dismiss, which cancels a pending bonus request when the dialog closes.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.ShareCompleteActivity;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.RichRedPackEvent;
import me.quaralin.wawa.service.domain.RichmanRequest;
import me.quaralin.wawa.service.domain.envelope.RichmanRedpackEnvelope;
import me.quaralin.wawa.util.ShareUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareRichDialog extends Dialog {

    private Context context;
    private String richId;
    /**
     * Built with the default Handler constructor, so it runs its messages on the Looper of the
     * thread that constructs the dialog, whatever thread a share callback arrives on.
     */
    private DialogHandler handler = new DialogHandler(this);
    private RestClient restClient;
    private Subscription subscription;

    public ShareRichDialog(Context context, RestClient restClient, String richId) {
        super(context, R.style.action_sheet);
        this.context = context;
        this.richId = richId;
        this.restClient = restClient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_rich);
        // Binding has to follow setContentView, because the injector looks up btnCancel,
        // btnWechat, btnFriend and content in the layout that was just set.
        ButterKnife.inject(this);

        Window win = getWindow();
        // Clears the decor padding and makes the window full width but only as tall as its
        // content, so the sheet reaches both screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Unsubscribing stops a pending bonus reply from showing a toast or posting an event after
        // the dialog has closed. Nulling the field makes later dismiss calls, including the one
        // inside the reply handler, skip this step.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.dismiss();
    }


    @OnClick(R.id.btnCancel)
    public void onCancel() {
        this.dismiss();
    }

    @OnClick(R.id.btnWechat)
    public void onWechat() {
        ShareUtil shareUtil = new ShareUtil(context);
        // Only a completed share leads to the bonus request. A cancelled share does nothing and
        // leaves the dialog open.
        shareUtil.shareRichToWechat(richId, new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                sendBonusRequest();

            }

            @Override
            public void onError(Throwable throwable) {
                // A missing WeChat client gets code 22, and any other error gets code 11. Both are
                // shown through the handler, not from this callback.
                if (throwable instanceof WechatClientNotExistException) {
                    ShareRichDialog.this.handler.sendEmptyMessage(22);
                } else {
                    ShareRichDialog.this.handler.sendEmptyMessage(11);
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
        // This follows the same flow as onWechat but targets Moments. It uses the same
        // sendBonusRequest and the same handler codes.
        shareUtil.shareRichToWechatMoments(richId, new ShareUtil.CallBack() {
            @Override
            public void onComplete(Platform platform) {
                sendBonusRequest();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof WechatClientNotExistException) {
                    ShareRichDialog.this.handler.sendEmptyMessage(22);
                } else {
                    ShareRichDialog.this.handler.sendEmptyMessage(11);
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

    private void sendBonusRequest() {
        RichmanRequest request = new RichmanRequest(richId);
        // The subscription is stored so dismiss can cancel it. Because observeOn puts the reply on
        // the main thread, the toasts and dismiss in the success action can touch the UI directly.
        subscription = restClient.getRichmanRedpack(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RichmanRedpackEnvelope>() {

                    @Override
                    public void call(RichmanRedpackEnvelope envelope) {
                        // Status 200 puts the envelope content on the global bus. Statuses 12010
                        // and 12011 each show their own string, and every other status shows
                        // tyrant_failed. For example, status 12011 shows tyrant_ended and then
                        // closes the dialog.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            RichRedPackEvent event = new RichRedPackEvent();
                            event.setContent(envelope.getContent());
                            GlobalBus.post(event);

                        } else if (envelope.getMeta().getStatusCode() == 12010) {
                            Toast.makeText(context, context.getResources().getString(R.string.tyrant_finished), Toast.LENGTH_SHORT).show();
                        } else if (envelope.getMeta().getStatusCode() == 12011) {
                            Toast.makeText(context, context.getResources().getString(R.string.tyrant_ended), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.tyrant_failed), Toast.LENGTH_SHORT).show();
                        }

                        // This runs for every status, success or not. A failed request goes to the
                        // error action instead and leaves the dialog open.
                        ShareRichDialog.this.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors go to the shared ErrorHandler, not to a local toast.
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    // Message codes: 10 share done, 11 share failed, 12 share done with an amount, 22 WeChat not installed
    static class DialogHandler extends Handler {
        private WeakReference<Dialog> reference;

        public DialogHandler(Dialog dialog) {
            reference = new WeakReference<Dialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the dialog be collected while messages are still queued.
            // After that, every message is ignored.
            if (reference.get() == null) {
                return;
            }
            switch (msg.what) {
                case 10:
                    // Opens the completion screen from the dialog's own context and then closes
                    // the dialog.
                    Intent intent = new Intent(reference.get().getContext(), ShareCompleteActivity.class);
                    reference.get().getContext().startActivity(intent);
                    reference.get().dismiss();
                    break;
                case 11:
                    Toast.makeText(reference.get().getContext(), "似乎遇到点麻烦，稍候再试试", Toast.LENGTH_SHORT).show();
                    break;
                case 22:
                    Toast.makeText(reference.get().getContext(), "您似乎还没有安装微信哦 ~ ", Toast.LENGTH_SHORT).show();
                    break;
                case 12:
                    // Code 12 needs a data Bundle. Its int under "amount", which is 0 when the key
                    // is absent, is passed on to ShareCompleteActivity.
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        Intent intent2 = new Intent(reference.get().getContext(), ShareCompleteActivity.class);
                        int amount = bundle.getInt("amount");
                        intent2.putExtra("amount", amount);
                        reference.get().getContext().startActivity(intent2);
                        reference.get().dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
