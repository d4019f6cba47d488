/*
 * Loads remote images into ImageViews with Glide: a circular crop for avatars and a center-cropped
 * fill for header backgrounds.
 */
package me.quaralin.wawa.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 图片加载工具
 */
public final class ImageUtil {
    private ImageUtil() {}

    /** 圆形头像 */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // The circle transform reuses bitmaps from Glide's shared pool for the given context.
        Glide.with(context).load(url)
                .bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                .into(imageView);
    }

    /**
     * 头像背景: the avatar cropped to fill; glide-transformations' blur needs the RenderScript support
     * library, which the build does not have.
     */
    public static void loadHeadBackground(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
