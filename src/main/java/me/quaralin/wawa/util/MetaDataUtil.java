/*
 * Reads the app's channel name from the manifest's application meta-data, in one stateless static
 * call.
 */
package me.quaralin.wawa.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Manifest meta-data 工具
 */
public final class MetaDataUtil {
    private MetaDataUtil() {}

    /**
     * @return 渠道名, the application meta-data "UMENG_CHANNEL"; null when not declared
     */
    public static String getChannelName(Context context) {
        try {
            // Without GET_META_DATA the returned metaData is null. A package that can't be found
            // and a key that isn't declared both end as null, not as an exception.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString gives null as well when the entry is not a string value.
            return metaData == null ? null : metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
