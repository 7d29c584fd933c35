package id.co.alrozo.core.core_common.shared_activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account is unlocked: "explore the app" leaves for the main screen and closes the unlock flow. */
@RunWith(RobolectricTestRunner.class)
public class UnlockResultActivityTest {
    @Test
    public void exploringOpensTheMainScreenAndClosesTheFlow() {
        UnlockResultActivity activity = Robolectric.buildActivity(UnlockResultActivity.class).setup().get();
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btExploreApp).performClick();
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
