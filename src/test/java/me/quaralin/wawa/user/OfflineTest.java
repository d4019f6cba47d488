/*
 * Builds the recommend form from the user tab with only a shop name filled in, then cuts off the
 * backend and submits, so the request must fail; the form has to report that with a toast and stay
 * open.
 */
package me.quaralin.wawa.user;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.RecommendActivity;

import static org.junit.Assert.assertFalse;

/**
 * A recommendation that fails because the stand-in can no longer be reached is reported and
 * leaves the form open. Stops the class's stand-in, so it stands apart from UserTabTest.
 */
public class OfflineTest extends UserTabBase {

    @Test
    public void failedRecommendationIsReportedAndKeepsTheForm() {
        MainActivity main = loggedIn("seed-token-0401");
        userTab(main).findViewById(R.id.item6).performClick();
        RecommendActivity recommend = next(main, RecommendActivity.class);
        ((EditText) recommend.findViewById(R.id.edtName)).setText("小龙坎");
        // Stopped only after login and the form's opening, so the submit's request is the one that
        // fails.
        backend.stop();
        recommend.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "推荐失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recommend.isFinishing());
    }
}
