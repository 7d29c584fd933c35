/*
 * Builds VerifyEmailActivity from an intent carrying an email extra and checks that its content
 * text is verify_your_email_content formatted with that address. It then taps the already-verified
 * link and checks that the login activity is started and the screen finishes. Taps.accept runs
 * before the test.
 */
package id.co.alrozo.ui.main.signup.verifyemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After signing up: the screen names the address to check, and a user who has verified goes on to log in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void aVerifiedUserGoesOnToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyEmailActivity.class).putExtra("KEY_NAME_EMAIL", "ana@mail.example");
        VerifyEmailActivity activity = Robolectric.buildActivity(VerifyEmailActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.verify_your_email_content, "ana@mail.example"), activity.tvVerifyEmailContent.getText().toString());

        Taps.click(activity.tvAlreadyVerifyEmail);
        // The started screen is matched by its fully qualified class name as a string, not by a
        // class reference.
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
