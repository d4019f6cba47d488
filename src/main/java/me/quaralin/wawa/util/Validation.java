package me.quaralin.wawa.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used to validate input text of forms. such as login. registry.
 */
public final class Validation {

    /**
     * Static helpers only; not meant to be instantiated.
     */
    private Validation() {
    }

    /**
     * verify whether mobilePhone is a real mobile phone number.
     * @param mobilePhone mobile phone number.
     * @return if true, it is a real mobile phone number.
     */
    public static boolean verifyMobilePhone(Context context, String mobilePhone) {
        // Every failure path shows its own toast, so callers only need the boolean result.
        boolean whetherVerify = false;
        if (TextUtils.isEmpty(mobilePhone)) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            // Accepted input is exactly 11 digits: a 1, one of 3, 5, 7 or 8, then nine digits.
            Pattern pattern = Pattern.compile("^[1][3578][0-9]{9}$");
            Matcher matcher = pattern.matcher(mobilePhone);
            if(!matcher.matches()) {
                Toast.makeText(context, "手机号码错误，请检查", Toast.LENGTH_SHORT).show();
            } else {
                whetherVerify = true;
            }
        }
        return whetherVerify;
    }

    /**
     * verify whether password consists of 6 ~ 16 word characters.
     * @param password password
     * @return whether password consists of 6 ~ 16 word characters
     */
    public static boolean verifyPassword(Context context, String password) {
        boolean whetherVerify = false;
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // \w accepts letters, digits and underscore; the length must be between 6 and 16
            // inclusive.
            String regex = "^\\w{6,16}$"; // 6 ~ 16
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(password);
            if (!matcher.matches()) {
                Toast.makeText(context, "密码格式错误，请输入6 ~ 16 (数字，字母)密码", Toast.LENGTH_SHORT).show();
            } else {
                whetherVerify = true;
            }
        }
        return whetherVerify;
    }

    /**
     * Checks only that the captcha is not empty; its format is not checked.
     */
    public static boolean verifyCaptcha(Context context, String captcha) {
        boolean whetherVerify = false;
        if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            whetherVerify = true;
        }
        return whetherVerify;
    }
}
