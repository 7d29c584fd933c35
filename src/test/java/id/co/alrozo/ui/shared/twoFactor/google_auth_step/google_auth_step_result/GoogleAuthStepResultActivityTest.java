package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The end of turning Google Authenticator on or off: the screen says which, and Done closes it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthStepResultActivityTest {
    private static GoogleAuthStepResultActivity open(String result) {
        // As the authenticator confirmation step opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleAuthStepResultActivity.class).putExtra("GAUTH_ACTION_RESULT", result);
        return Robolectric.buildActivity(GoogleAuthStepResultActivity.class, intent).setup().get();
    }

    @Test
    public void theResultSaysOnOrOffAndDoneCloses() {
        // Before: "Google Authenticator status on title on", "... description on", and so for off.
        GoogleAuthStepResultActivity on = open("GAUTH_ACTION_RESULT_ON");
        assertEquals("Google Authenticator is on", on.tvGaStatusTitle.getText().toString());
        assertEquals("Your logins and withdrawals now ask for an authenticator code", on.tvGaStatusDesc.getText().toString());
        GoogleAuthStepResultActivity off = open("GAUTH_ACTION_RESULT_OFF");
        assertEquals("Google Authenticator is off", off.tvGaStatusTitle.getText().toString());
        assertEquals("Your logins and withdrawals no longer ask for an authenticator code", off.tvGaStatusDesc.getText().toString());

        on.btDone.performClick();
        assertTrue(on.isFinishing());
    }
}
