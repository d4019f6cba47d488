/*
 * A TextView that uses FontUtil's title typeface, applied in both constructors so XML and code
 * creation look the same.
 */
package me.quaralin.wawa.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import me.quaralin.wawa.util.FontUtil;

public class TitleTextView extends TextView {
    public TitleTextView(Context context) {
        super(context);
        // The shared Typeface object is reused here rather than loaded again for each view.
        Typeface typeface = FontUtil.getInstance(context).getTitleFont();
        this.setTypeface(typeface);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontUtil.getInstance(context).getTitleFont();
        this.setTypeface(typeface);
    }
}
