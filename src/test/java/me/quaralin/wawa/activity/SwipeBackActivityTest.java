/*
 * Checks the left-edge rule of SwipeBackActivity by sending a bare subclass one down and up touch
 * pair and reading whether it finishes.
 */
package me.quaralin.wawa.activity;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.quaralin.wawa.AppTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A swipe to the right closes the screen only when it starts at the left edge. */
public class SwipeBackActivityTest extends AppTestBase {

    /** A screen with nothing of its own. */
    public static class Screen extends SwipeBackActivity {
    }

    /**
     * Both gestures move 250 px right and 10 px down over 200 ms; only the starting x differs.
     * Starting at 5 closes and starting at 100 does not, so the edge limit lies between them.
     */
    private static boolean swipeCloses(float fromX) {
        Screen activity = Robolectric.buildActivity(Screen.class).setup().get();
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, fromX + 250, 210, 0));
        return activity.isFinishing();
    }

    @Test
    public void swipeFromTheLeftEdgeCloses() {
        assertTrue(swipeCloses(5));
    }

    @Test
    public void swipeFromTheMiddleDoesNotClose() {
        assertFalse(swipeCloses(100));
    }
}
