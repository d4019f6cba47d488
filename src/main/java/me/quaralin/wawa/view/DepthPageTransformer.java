/*
 * Sets each ViewPager page's alpha, translation and scale from its offset, where -1 is one page to
 * the left, 0 is centred and 1 is one page to the right.
 */
package me.quaralin.wawa.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition in depth: a page leaving to the left slides away, a page leaving to the right
 * stays in place, fades and shrinks.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Pages more than one page away are made invisible.
            page.setAlpha(0);
        } else if (position <= 0) {
            // A page can pass from the right-hand branch into this one during a swipe, so every
            // property that branch sets is reset here.
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            // The translationX cancels the pager's own slide, so the page stays put. At 0.5 it has
            // alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
