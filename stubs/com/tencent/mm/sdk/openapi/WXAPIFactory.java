/*
 * Stand-in for the WeChat SDK's WXAPIFactory and its IWXAPI. There is no WeChat here, so a pay
 * request answers unpaid: sendReq(PayReq) starts the app's <package>.wxapi.WXPayEntryActivity with
 * the request as extras, and that activity's handleIntent gives its handler a PayResp with errCode
 * -2 (cancelled). Only a test's own call to answerNextPaymentPaid() makes the next answer 0 (paid).
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.concurrent.atomic.AtomicBoolean;

public class WXAPIFactory {

    /** The lowest WeChat version that pays; the stand-in reports it. */
    private static final int PAY_SUPPORTED_SDK_INT = 570425345;
    private static final String COMMAND = "_wxapi_command_type";
    private static final String PREPAY_ID = "_wxapi_payreq_prepayid";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final AtomicBoolean nextPaid = new AtomicBoolean();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    /** Test hook: the next pay request sent is answered paid (errCode 0), once. */
    public static void answerNextPaymentPaid() {
        nextPaid.set(true);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, whether or not WeChat is installed; the SDK's registerApp returns
            // false when WeChat is missing.
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // A fixed value in this stub; the SDK reads it from the installed WeChat and gives 0
            // when there is none.
            return PAY_SUPPORTED_SDK_INT;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq is handled; any other request gives false, while the SDK passes other
            // requests such as shares and logins on to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            // No checkArgs call: the fields go out even when null or empty, where the SDK refuses
            // an invalid PayReq and returns false. The intent goes to the app's own entry
            // activity, never to WeChat.
            Intent intent = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(COMMAND, pay.getType())
                    .putExtra("_wxapi_payreq_appid", pay.appId)
                    .putExtra("_wxapi_payreq_partnerid", pay.partnerId)
                    .putExtra(PREPAY_ID, pay.prepayId)
                    .putExtra("_wxapi_payreq_packagevalue", pay.packageValue)
                    .putExtra("_wxapi_payreq_noncestr", pay.nonceStr)
                    .putExtra("_wxapi_payreq_timestamp", pay.timeStamp)
                    .putExtra("_wxapi_payreq_sign", pay.sign)
                    .putExtra(ERR_CODE, nextPaid.getAndSet(false) ? 0 : -2);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only pay answers that carry an errCode extra reach the handler. The SDK also hands
            // incoming requests to onReq and passes on other response types.
            if (intent == null || intent.getIntExtra(COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX
                    || !intent.hasExtra(ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(ERR_CODE, -2);
            resp.prepayId = intent.getStringExtra(PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
