/*
 * Maps server status codes to localized messages from string resources, using the Context passed
 * at construction. Several codes can share one message, and unknown codes fall through to a fixed
 * text.
 */
package me.quaralin.wawa.util;

import android.content.Context;

import me.quaralin.wawa.R;

/**
 * 服务器状态码 → 提示信息
 */
public class ExceptionMapper {
    private Context context;

    public ExceptionMapper(Context context) {
        this.context = context;
    }

    /**
     * @return the message for the status code, or the text "null" for a code that shows nothing
     */
    public String getErrorMessage(int statusCode) {
        int id;
        switch (statusCode) {
            case 10000: id = R.string.status_not_login; break;
            case 11000:
            // Both session codes map to the same message.
            case 11017: id = R.string.status_session_expired; break;
            case 11001: id = R.string.status_wrong_password; break;
            case 11002: id = R.string.status_wrong_captcha; break;
            case 11008: id = R.string.status_third_party_unbound; break;
            case 11015: id = R.string.status_wrong_payment_password; break;
            case 11012: id = R.string.status_active_code_wrong; break;
            case 12009: id = R.string.status_duplicate_partake; break;
            case 12010: id = R.string.status_red_pack_finished; break;
            case 12011: id = R.string.status_red_pack_ended; break;
            case 12012: id = R.string.status_event_finished; break;
            // Unknown codes, such as 200, return the literal string "null" without touching the
            // Context.
            default: return "null";
        }
        return context.getString(id);
    }
}
