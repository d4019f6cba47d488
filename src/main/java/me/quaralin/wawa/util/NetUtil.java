/*
 * Classifies the current connection as none, Wi-Fi or other, from the active network, and returns
 * it as a plain int code.
 */
package me.quaralin.wawa.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public final class NetUtil {
    private NetUtil() {}

    /**
     * @return 0 无网络, 1 wifi, 2 移动网络
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as mobile or Ethernet, returns 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
