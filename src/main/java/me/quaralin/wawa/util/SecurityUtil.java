/*
 * Builds the security extension parameter, a query string of an optional shop id, the device id
 * and optional coordinates, and passes it through the Base64 encode/decode pair.
 */
package me.quaralin.wawa.util;

import android.util.Base64;

import java.nio.charset.Charset;

import me.quaralin.wawa.domain.GeoPoint;

/**
 * 加密工具. Form the backend mirrors: encrypt = Base64 (UTF-8, no wrap) of the text, decrypt the reverse, no key.
 */
public final class SecurityUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SecurityUtil() {}

    public static String encrypt(String text) {
        // NO_WRAP keeps the output on one line; without it, Android's Base64 inserts line feeds
        // that would break a header or form field.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
    }

    /**
     * 安全扩展字段 se = encrypt("deviceId=D[&lat=LAT&lng=LNG]")
     */
    public static String getSecExtension(String deviceId, GeoPoint geoPoint) {
        return getSecExtension(null, deviceId, geoPoint);
    }

    /**
     * 安全扩展字段 se = encrypt("[shopId=S&]deviceId=D[&lat=LAT&lng=LNG]")
     */
    public static String getSecExtension(String shopId, String deviceId, GeoPoint geoPoint) {
        // A null shopId leaves its pair out entirely, but deviceId is always written: ("7", "abc",
        // null) → "shopId=7&deviceId=abc".
        String text = (shopId != null ? "shopId=" + shopId + "&" : "") + "deviceId=" + deviceId;
        if (geoPoint != null) {
            // The coordinates are added only with a point, always as a lat then lng pair.
            text += "&lat=" + geoPoint.latitude + "&lng=" + geoPoint.longitude;
        }
        return encrypt(text);
    }
}
