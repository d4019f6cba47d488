/*
 * Activity with no layout that receives WeChat's replies. handleIntent dispatches each intent to
 * onReq or onResp, and a pay response is posted on GlobalBus as a PayEvent. The activity then
 * finishes at once.
 */
package me.quaralin.wawa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.PayEvent;

/**
 * WeChat Pay answers here; the result goes out as a PayEvent with WeChat's errCode (0 paid,
 * -2 cancelled, else failed) to the screen that started the payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is created only here, and onNewIntent reuses it; onNewIntent can only run after
        // onCreate.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the reply now being handled when the activity is
        // still alive as another arrives.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            GlobalBus.post(new PayEvent(resp.errCode));
        }
        // The activity finishes after every response, pay or not, so it never stays on screen.
        finish();
    }
}
