/*
 * Walks the recovery confirmation screen through its two launches. The button opens the PIN screen
 * for the recovery flow, and the PIN handed back then opens the verification screen with the
 * recovery type and flow. Launches are read from Robolectric's queue of started activities. The
 * PIN result is delivered by hand with receiveResult.
 */
package id.co.alrozo.ui.main.account.recovery.recoveryconfirmation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recovering an account marked for deletion: the PIN is asked for, then the second factor of the recovery flow. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryConfimationActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void recoveringAsksForThePinThenTheSecondFactor() {
        RecoveryConfimationActivity activity = Robolectric.buildActivity(RecoveryConfimationActivity.class).setup().get();
        activity.findViewById(R.id.btnRecoveryConfirm).performClick();
        // The PIN screen is identified only by its class name string and the extras that select
        // the recovery flow.
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", pin.getComponent().getClassName());
        assertEquals("RECOVERY_ACCOUNT", pin.getStringExtra("KEY_NAME_BIOMETRIC_FLOW_TYPE"));
        assertEquals("callback_biometric", pin.getStringExtra("called_from"));

        // The PIN screen hands the PIN back.
        shadowOf(activity).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("KEY_NAME_PIN_CALLBACK", "123456"));
        // Work posted from the result handler runs only when the main looper is idled, so the
        // second launch is read after this.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the queue, so this returns the launch after the PIN
        // screen's, which was already taken.
        Intent secondFactor = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity",
                secondFactor.getComponent().getClassName());
        assertEquals("RECOVERY_ACCOUNT", secondFactor.getStringExtra("KEY_TYPE"));
        assertEquals("recovery_account", secondFactor.getStringExtra("KEY_FLOW_VERIFICATION"));
    }
}
