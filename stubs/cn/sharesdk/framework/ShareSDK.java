/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), which no registry serves:
 * it keeps the application context and one Platform per platform name.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        Context app = context.getApplicationContext();
        ShareSDK.context = app != null ? app : context;
    }

    /** The platform of that name, the same instance each time; null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The stand-in keeps no web cookies, so there is nothing to remove. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
