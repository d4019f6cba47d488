/*
 * Flows its children into rows. onMeasure and onLayout run the same walk, one to size the group
 * and the other to place each child. A change to the wrapping rule must go into both, or children
 * land outside the measured height.
 */
package me.quaralin.wawa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full.
 */
public class WordWrapView extends ViewGroup {
    /** Space between children, in dp. */
    private static final int SPACING_DP = 8;

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int spacing() {
        // Converts dp to pixels on every call, truncating the result: at density 2.75, 8 dp → 22
        // px.
        return (int) (SPACING_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int spacing = spacing();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChild gives each child the parent's spec minus padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child wraps only if it is not already first in its row, so a child wider than the
            // row still gets a line of its own. Spacing trails every child: with width 300 and
            // spacing 16, children 120, 120 and 100 give x 136, then 272, and 272 + 100 > 300
            // wraps the third.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width is always the spec's size. Height is the last row's bottom plus padding, which
        // resolveSize caps under AT_MOST or replaces under EXACTLY.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width here comes from the layout bounds, while onMeasure used the spec's width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int spacing = spacing();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
