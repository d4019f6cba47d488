/*
 * Formats epoch-millisecond times and millisecond durations into the app's Chinese display
 * strings. The date methods build a new SimpleDateFormat on each call and use the default time
 * zone, while the duration methods use plain integer division.
 */
package me.quaralin.wawa.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具; times are epoch milliseconds, durations milliseconds.
 */
public final class DateTimeUtil {
    private DateTimeUtil() {}

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 发布日期 yyyy-MM-dd */
    public static String getPublishTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getPublisTime(long time) {
        return getPublishTime(time);
    }

    /** 支付时间 yyyy-MM-dd HH:mm */
    public static String getPayTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** 支付详情时间 yyyy-MM-dd HH:mm:ss */
    public static String getDetailPayTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** 评论时间, 12 小时制 */
    public static String getCommentTime(long time) {
        // hh gives a 12-hour clock with no am/pm marker, so 14:05 prints as 02:05.
        return format("yyyy-MM-dd hh:mm", time);
    }

    /** 评论时间, 24 小时制 */
    public static String getCommentTime24(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** 抢购剩余时间, e.g. 2天3小时5分9秒 */
    public static String getSnapUpTime(long millis) {
        // Example: 183909000 ms is 183909 s, which gives d=2, h=3, m=5 and 9 s, so the result is
        // 2天3小时5分9秒. Leading zero units are dropped and seconds always print. A zero unit that
        // follows a nonzero one still prints, as in 1天0小时.
        long s = millis / 1000, d = s / 86400, h = s / 3600 % 24, m = s / 60 % 60;
        return (d > 0 ? d + "天" : "") + (d + h > 0 ? h + "小时" : "") + (d + h + m > 0 ? m + "分" : "") + s % 60 + "秒";
    }

    /** 倒计时 HH:mm:ss (hours may pass 24) */
    public static String getCountDownTime(long millis) {
        long s = millis / 1000;
        // Hours are not wrapped, so 90000000 ms (25 h) shows 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** 距今时间: 刚刚, x分钟前, x小时前, x天前 */
    public static String getBetweenTime(long time) {
        // Integer division floors, so 59 s ago gives 刚刚 and 119 minutes gives 1小时前; a future time
        // gives a count below 1, which is also 刚刚.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 1440) return minutes / 60 + "小时前";
        return minutes / 1440 + "天前";
    }

    /** 广告每天只显示一次: true when the last showing was on another day */
    public static boolean checkAdvertTime(long lastTime, long currentTime) {
        // Compares the yyyy-MM-dd strings, so two times on the same calendar day return false even
        // when they are hours apart.
        return !getPublishTime(lastTime).equals(getPublishTime(currentTime));
    }
}
