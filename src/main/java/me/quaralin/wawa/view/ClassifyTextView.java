/*
 * A TextView that applies FontUtil's classify typeface in both the code constructor and the
 * XML-inflation constructor.
 */
package me.quaralin.wawa.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import me.quaralin.wawa.util.FontUtil;

public class ClassifyTextView extends TextView{
    public ClassifyTextView(Context context) {
        super(context);
        // The first font-using view that gets built makes FontUtil load all three fonts from
        // assets.
        Typeface typeface = FontUtil.getInstance(context).getClassifyFont();
        this.setTypeface(typeface);
    }

    public ClassifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontUtil.getInstance(context).getClassifyFont();
        this.setTypeface(typeface);
    }
}
