/*
 * Puts US-stock mode into AppSettings, builds TransitionActivity and moves the main looper's clock
 * forward in two steps to bound when the next screen starts. The @After clears the static mode so
 * later tests in the same process do not inherit it.
 */
package id.co.alrozo.core.core_common.shared_activity.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.prefs.AppSettings;

import config.Constants;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching to US stocks: the transition shows, then the US-stock home opens in place of the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class TransitionActivityTest {
    @After
    public void cryptoModeAgain() {
        // appMode is static, so the mode set below would outlive this test without this reset.
        AppSettings.appMode = null;
    }

    @Test
    public void theUsStockHomeOpensAfterTheTransition() {
        // As the mode switch stores it.
        AppSettings.INSTANCE.setAppMode(Constants.US_STOCK_MODE, RuntimeEnvironment.getApplication());
        TransitionActivity activity = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        // After 1000 ms of looper time no screen has started, so the hand-off is scheduled later
        // than one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 600 ms more, 1600 ms in all, brings the US-stock home up, which puts the delay between
        // 1000 and 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("id.co.alrozo.usstock.main.ui.main.USStockMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
