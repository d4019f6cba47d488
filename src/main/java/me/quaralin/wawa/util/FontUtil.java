/*
 * Loads three typefaces from the app's assets on the first getInstance call and serves them
 * through one shared instance to the custom text views.
 */
package me.quaralin.wawa.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {
    private static FontUtil instance = null;

    private FontUtil() {
    }

    /**
     * Static, so every caller shares the same three Typeface objects once they are loaded.
     */
    private static Typeface titleFont = null;
    private static Typeface normalFont = null;
    private static Typeface classifyFont = null;

    /**
     * Only the first call's context is used to load the fonts; later calls ignore their context
     * and return the existing instance.
     */
    public static FontUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FontUtil();
            titleFont = Typeface.createFromAsset(context.getAssets(), "fonts/FOTC_ARDabiaosongGBHeavy.otf");
            normalFont = Typeface.createFromAsset(context.getAssets(), "fonts/Hiragino_Sans_GB_W3.otf");
            classifyFont = Typeface.createFromAsset(context.getAssets(), "fonts/FOTC_ARNewHeiGBUltra.otf");
        }
        return instance;
    }

    public Typeface getTitleFont() {
        return this.titleFont;
    }

    public Typeface getNormalFont() {
        return this.normalFont;
    }

    public Typeface getClassifyFont(){return this.classifyFont;}

}
