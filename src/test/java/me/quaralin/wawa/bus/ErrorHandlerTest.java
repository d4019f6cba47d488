/*
 * Checks that an ErrorHandler registered with an activity turns status codes into toasts. A
 * MetaException with code 10000 shows 请先登录, and a posted Meta with code 99999 shows none.
 */
package me.quaralin.wawa.bus;

import android.app.Activity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.service.domain.Meta;

import static org.junit.Assert.assertEquals;

/** Server status codes become toasts: a known code shows its message, an unknown one nothing. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private static Meta meta(int statusCode) {
        // Meta is built from JSON so that only statusCode is set.
        return new Gson().fromJson("{\"statusCode\":" + statusCode + "}", Meta.class);
    }

    @Test
    public void knownStatusShowsItsMessageUnknownShowsNothing() {
        ErrorHandler handler = new ErrorHandler(Robolectric.buildActivity(Activity.class).setup().get());
        handler.register();
        try {
            // The toast is checked right after the post, so the handler shows it during the call.
            ErrorHandler.postException(new MetaException(meta(10000)));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            ErrorHandler.postMeta(meta(99999));
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            handler.unregister();
        }
    }
}
