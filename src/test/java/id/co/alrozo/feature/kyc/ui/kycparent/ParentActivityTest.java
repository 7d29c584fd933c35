package id.co.alrozo.feature.kyc.ui.kycparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The KYC overview: starting opens step one; step two stays closed until step one is done. */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static Intent tap(int id) throws InterruptedException {
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // The buttons ignore taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        Intent next = null;
        for (int wait = 0; wait < 6 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void startingOpensStepOne() throws Exception {
        Intent next = tap(R.id.btnNext);
        assertNotNull("no step started", next);
        assertEquals("id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity", next.getComponent().getClassName());
    }

    @Test
    public void stepTwoStaysClosedBeforeStepOne() throws Exception {
        assertNull(tap(R.id.clStepTwo));
    }
}
