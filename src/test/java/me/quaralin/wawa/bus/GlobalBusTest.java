/*
 * Checks that GlobalBus hands an event posted off the main thread to its subscribers on the main
 * thread. The test registers itself, posts a string from a second thread and joins it, then drains
 * the main looper and expects on() to have run there.
 */
package me.quaralin.wawa.bus;

import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A post from another thread reaches the subscribers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class GlobalBusTest {

    private Thread deliveredOn;

    @Subscribe
    public void on(String event) {
        deliveredOn = Thread.currentThread();
    }

    @Test
    public void postFromBackgroundThreadIsDeliveredOnMainThread() throws Exception {
        GlobalBus.register(this);
        try {
            Thread poster = new Thread(() -> GlobalBus.post("event"));
            poster.start();
            poster.join();
            // The join guarantees the post has returned, so null here shows delivery was queued
            // rather than run on the posting thread.
            assertNull(deliveredOn);

            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Looper.getMainLooper().getThread(), deliveredOn);
        } finally {
            GlobalBus.unregister(this);
        }
    }
}
