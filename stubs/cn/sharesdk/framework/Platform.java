/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform). A share completes as shared;
 * authorize (sign-in) completes with a local identity made from the platform name and the device,
 * nothing fetched. The listener is called on a plain background thread, as the SDK's is.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null, null);
    }

    public void share(ShareParams params) {
        // The params are ignored and the listener always gets onComplete, unlike ShareSDK, which
        // sends the share to the platform and can report onError or onCancel.
        complete(ACTION_SHARE);
    }

    /**
     * Nothing is shown to the user, unlike ShareSDK, whose authorize opens the platform's own
     * sign-in.
     */
    public void authorize() {
        Context context = ShareSDK.context;
        String device = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String key = getName() + ":" + (device != null ? device : Build.MODEL);
        String id = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        int icon = context == null ? 0 : context.getApplicationInfo().icon;
        db.set(id, getName() + "_" + id.substring(0, 6), "",
                icon == 0 ? "" : "android.resource://" + context.getPackageName() + "/" + icon);
        complete(ACTION_AUTHORIZING);
    }

    private void complete(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        }).start();
    }

    /** What to share; the stand-in keeps the values and sends nothing. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setText(String text) {
            params.put("text", text);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
