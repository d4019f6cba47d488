/*
 * Wraps ShareSDK third-party sign-in and sign-out for Sina Weibo and WeChat. The login methods
 * authorize the chosen platform with one shared listener, which forwards completion, error or
 * cancel to the CallBack given at construction. The logout methods remove the stored account and
 * clear authorization cookies. Results reach the CallBack rather than being returned from these
 * methods.
 */
package me.quaralin.wawa.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class LoginUtil {
    /**
     * The context is used for the initSDK call in each of the four entry points.
     */
    private Context context;
    private CallBack callBack;

    public LoginUtil(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Receiver for login outcomes; onComplete is passed the authorized Platform object itself.
     */
    public interface CallBack {
        void onComplete(Platform platform);

        void onError(Throwable throwable);

        void onCancel();
    }

    public void sinaLogin() {
        // initSDK is called before every platform lookup so each entry point works without prior
        // setup.
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        plat.setPlatformActionListener(platformActionListener);
        // The outcome is reported through platformActionListener rather than returned here.
        plat.authorize();
    }

    public void wechatLogin() {
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.authorize();
    }

    public void sinaLogout(){
        ShareSDK.initSDK(context);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Sina logout removes the account unconditionally, while wechatLogout only does so when
        // the platform reports a valid session.
        sinaWeibo.removeAccount(true);
        ShareSDK.removeCookieOnAuthorize(true);
    }

    public void wechatLogout(){
        ShareSDK.initSDK(context);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // isValid guards the removal, so logging out of a WeChat platform without a valid session
        // does nothing, and the cookie setting is left untouched.
        if (wechat.isValid()){
            wechat.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }

    /**
     * A single shared listener forwards results to the callback; the action code is dropped.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // A null callBack is tolerated, and the result is then dropped silently.
            if (callBack != null) {
                callBack.onComplete(platform);
            }
        }


        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (callBack != null) {
                callBack.onError(throwable);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (callBack != null) {
                callBack.onCancel();
            }
        }
    };
}
