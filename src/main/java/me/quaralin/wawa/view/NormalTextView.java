/*
 * A TextView that sets FontUtil's normal typeface right after construction, whether created in
 * code or inflated from XML.
 */
package me.quaralin.wawa.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import me.quaralin.wawa.util.FontUtil;

public class NormalTextView extends TextView{
    public NormalTextView(Context context) {
        super(context);
        // The typeface is set after super, so it replaces any default the base TextView applied.
        Typeface typeface = FontUtil.getInstance(context).getNormalFont();
        this.setTypeface(typeface);
    }

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontUtil.getInstance(context).getNormalFont();
        this.setTypeface(typeface);
    }
}
