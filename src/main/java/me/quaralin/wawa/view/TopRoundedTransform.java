/*
 * Glide bitmap transformation that paints the source, through a shader, into a bitmap of the same
 * size. The painted area is clipped to a rectangle inset by margin, with only its top corners
 * rounded by radius. getId gives each radius and margin pair its own cache key.
 */
package me.quaralin.wawa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the two top corners of an image (radius and margin in px).
 */
public class TopRoundedTransform extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public TopRoundedTransform(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // outWidth and outHeight are ignored, so the result always has the source's size. A free
        // pooled bitmap of that size is reused when there is one; otherwise a new bitmap is
        // created.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A shader without a matrix maps each source pixel to the same coordinates. The image is
        // therefore not scaled, and the strip within margin of each edge is not painted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // A rounded rectangle with its lower half drawn square again.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // The square rectangle starts radius below the top inset and covers the lower rounded
        // corners. The min keeps it inside the inset for short images: height 20, margin 4, radius
        // 30 → top 16.
        canvas.drawRect(new RectF(margin, Math.min(margin + radius, height - margin), width - margin, height - margin), paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide caches results by this id, so it must change with radius and margin, or one
        // setting would be served another's bitmap.
        return "TopRoundedTransform(radius=" + radius + ", margin=" + margin + ")";
    }
}
