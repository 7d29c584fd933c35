/*
 * Checks that tapping the Email option on the recovery email screen sends the recovery request
 * again. The answer's message must appear both as a toast and in the screen handler's state under
 * "status".
 */
package id.co.alrozo.ui.main.account.recovery.recoveryemailconfirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recovering the account by email: the recovery email is sent again and the answer's message shown. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryEmailConfirmationActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void theRecoveryEmailIsSentAgain() throws Exception {
        RecoveryEmailConfirmationActivity activity = Robolectric.buildActivity(RecoveryEmailConfirmationActivity.class).setup().get();
        // The option is found by its visible text within the content view, not by id.
        Taps.click(Taps.withText(activity.findViewById(android.R.id.content), "Email"));
        // profile/request-recovery-acount is answered on OkHttp's threads.
        assertTrue("no answer shown", Taps.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("We have sent the recovery email.", ShadowToast.getTextOfLatestToast());
        // The handler keeps the same message in its state map, so the toast and the stored status
        // must agree.
        assertEquals("We have sent the recovery email.", activity.getHandler().state.get("status"));
    }
}
