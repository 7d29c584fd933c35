package id.co.alrozo.core.core_common.liveness.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The liveness guidance: starting tells the flow to open the face check; back leaves without it. */
@RunWith(RobolectricTestRunner.class)
public class LivenessIntroGuidanceActivityTest {
    @Test
    public void startingTellsTheFlowToGoOn() {
        LivenessIntroGuidanceActivity activity = Robolectric.buildActivity(LivenessIntroGuidanceActivity.class).setup().get();
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btStartVerification).performClick();
        assertTrue(activity.isFinishing());
        // 9999: the code on which LivenessManager starts the camera and SDK check.
        assertEquals(9999, shadowOf(activity).getResultCode());
    }

    @Test
    public void theBackArrowLeavesWithoutTheCheck() {
        LivenessIntroGuidanceActivity activity = Robolectric.buildActivity(LivenessIntroGuidanceActivity.class).setup().get();
        // The toolbar's back arrow (before: the toolbar below the guidance, the arrow 0 high).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBackToolbarTextAlign)));
        assertTrue(activity.isFinishing());
        assertNotEquals(9999, shadowOf(activity).getResultCode());
    }
}
