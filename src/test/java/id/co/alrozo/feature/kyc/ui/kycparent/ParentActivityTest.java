package id.co.alrozo.feature.kyc.ui.kycparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import kyc2.KycSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The KYC overview: starting opens step one; step two stays closed until step one is done, and back asks before cancelling; Next goes on from step to step, the stepper counting the three. */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The steps' progress is kept process-wide, as the app keeps it. */
    @After
    public void noKycInProgress() {
        KycSingleton.INSTANCE.setKycModel(null);
        app.profile.UserProfile.instance = null;
    }

    private static Intent tap(int id) throws InterruptedException {
        return tap(Robolectric.buildActivity(ParentActivity.class).setup().get(), id);
    }

    private static Intent tap(ParentActivity activity, int id) throws InterruptedException {
        // The buttons ignore taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // As a user finds it on screen (before: the steps' rows were empty, 0 high).
        Taps.click(Taps.onScreen(activity.findViewById(id)));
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
    public void stepTwoStaysClosedBeforeStepOneAndBackAsksBeforeCancelling() throws Exception {
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        assertNull(tap(activity, R.id.clStepTwo));
        // The stepper's back arrow (before: no image, 0 x 0) asks before the verification is cancelled.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.stepper).findViewById(R.id.ivBackToolbarTextAlign)));
        assertNotNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.kyc_cancel_verification)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nextGoesOnFromEachEndedStepToTheNextAndTheStepperCountsThree() throws Exception {
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // The stepper counts the three steps (before: "Step 1 of 1", its layout leaving totalStep at 1).
        TextView stepper = activity.findViewById(R.id.stepper).findViewById(R.id.tvStep);
        assertEquals("Step 1 of 3", stepper.getText().toString());
        Intent stepOne = tap(activity, R.id.btnNext);
        assertEquals("id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity", stepOne.getComponent().getClassName());
        // Step one hands back its identity verified.
        shadowOf(activity).receiveResult(stepOne, Activity.RESULT_OK, new Intent().putExtra("IS_VERIFIED", true));
        Intent stepTwo = tap(activity, R.id.btnNext);
        assertNotNull("no step started after step one", stepTwo);
        assertEquals("id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity", stepTwo.getComponent().getClassName());
        // Step two ends, as its financial page's Next ends it.
        shadowOf(activity).receiveResult(stepTwo, Activity.RESULT_OK, new Intent().putExtra("StatusStepTwo", true));
        Intent stepThree = tap(activity, R.id.btnNext);
        assertNotNull("no step started after step two", stepThree);
        assertEquals("id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity", stepThree.getComponent().getClassName());
    }
}
