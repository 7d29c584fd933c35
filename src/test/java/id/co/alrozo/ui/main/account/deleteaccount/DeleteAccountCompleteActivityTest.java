/*
 * Tests the screen shown after an account is deleted. Pressing confirm must start the onboarding
 * activity and finish this one.
 */
package id.co.alrozo.ui.main.account.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account is deleted: confirming leaves for the onboarding screen, not back into the account. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountCompleteActivityTest {
    @Test
    public void confirmingLeavesForTheOnboarding() {
        DeleteAccountCompleteActivity activity = Robolectric.buildActivity(DeleteAccountCompleteActivity.class).setup().get();
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals("id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing removes this screen from the back stack, so the user cannot return into the
        // deleted account.
        assertTrue(activity.isFinishing());
    }
}
