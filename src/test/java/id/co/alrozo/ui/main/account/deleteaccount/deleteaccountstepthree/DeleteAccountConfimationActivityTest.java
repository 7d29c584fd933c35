/*
 * Tests the last step of account deletion with a PIN-enabled session. Submitting is disabled until
 * the agree box is checked, and submitting then opens the PIN screen with the DELETE_ACCOUNT flow
 * type.
 */
package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account, last step: nothing is sent before the user agrees, then the PIN is asked for. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountConfimationActivityTest {
    @Before
    public void signedIn() {
        // The session has PIN turned on, and this test expects that to send the submit to the PIN
        // screen.
        Taps.signIn(session -> session.setPinEnabled(true));
    }

    @Test
    public void agreeingUnlocksTheDeletionWhichAsksForThePin() {
        DeleteAccountConfimationActivity activity = Robolectric.buildActivity(DeleteAccountConfimationActivity.class).setup().get();
        View submit = activity.findViewById(R.id.btnDeleteAccountSubmit);
        assertFalse(submit.isEnabled());

        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        // Checking the box alone, with no click, is enough to enable submit.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", pin.getComponent().getClassName());
        // The flow type tells the PIN screen it is confirming an account deletion.
        assertEquals("DELETE_ACCOUNT", pin.getStringExtra("KEY_NAME_BIOMETRIC_FLOW_TYPE"));
    }
}
