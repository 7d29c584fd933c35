/*
 * Opens the screen shown after deletion, waits a second of looper time so the first tap counts,
 * clicks confirm, and checks that on-boarding is started and that this screen finishes.
 */
package id.co.alrozo.feature.account.ui.delete_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the account is deleted, the user leaves for on-boarding. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountSuccessActivityTest {
    @Test
    public void confirmingLeavesForOnBoardingAndClosesTheScreen() {
        DeleteAccountSuccessActivity activity = Robolectric.buildActivity(DeleteAccountSuccessActivity.class).setup().get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, which records activities started from any context;
        // null here would fail on getComponent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
