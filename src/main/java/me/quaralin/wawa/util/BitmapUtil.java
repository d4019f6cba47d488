/*
 * Gives one fixed avatar path in the external storage root, as a File or as a file Uri; every call
 * names the same path.
 */
package me.quaralin.wawa.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 头像图片文件: one fixed file on external storage that the camera and the crop write to.
 */
public final class BitmapUtil {
    private BitmapUtil() {}

    @SuppressWarnings("deprecation")
    public static File getAvatarFile() {
        return new File(Environment.getExternalStorageDirectory(), "wawa_avatar.jpg");
    }

    public static Uri getAvatarUri() {
        return Uri.fromFile(getAvatarFile());
    }
}
