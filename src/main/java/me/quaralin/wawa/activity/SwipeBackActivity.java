/*
 * Sees every touch before the views do and finishes the screen on a qualifying edge swipe. Every
 * other gesture goes through the normal dispatch.
 */
package me.quaralin.wawa.activity;

import android.view.MotionEvent;

/**
 * Activity that closes on a swipe to the right that starts at the left edge of the screen.
 */
public abstract class SwipeBackActivity extends BaseActivity {
    /** Width of the edge a swipe must start in, and distance it must travel, in dp. */
    private static final int EDGE_DP = 24;
    private static final int DISTANCE_DP = 100;

    /**
     * X of the last down that landed inside the edge zone, or -1 when the current gesture did not
     * start there.
     */
    private float downX = -1;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Both limits scale with density. At density 2 the edge zone is 48 px wide and the
            // swipe must move more than 200 px to the right.
            downX = ev.getX() < EDGE_DP * density ? ev.getX() : -1;
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
            float dx = ev.getX() - downX;
            // Cleared before the check, so one gesture is judged only once and a later release
            // without a new edge down is ignored.
            downX = -1;
            // A mostly horizontal swipe far enough to the right closes the screen; the views
            // under the finger get a cancel instead of the release.
            if (dx > DISTANCE_DP * density && Math.abs(ev.getY() - downY) < dx) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
