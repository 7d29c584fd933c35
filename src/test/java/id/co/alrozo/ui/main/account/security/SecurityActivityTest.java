/*
 * Exercises the security settings screen. The Google Authenticator row either starts its setup or,
 * when the session has it on, asks through a dialog and then opens the disable step, which sends
 * the typed code; the PIN row opens the PIN screen in settings mode. signedIn sets the session's
 * authenticator flag before the screen is built, so the row's label and action follow it.
 * turnOffWith chains settings, dialog and disable step, so a test starts from a code already sent.
 */
package id.co.alrozo.ui.main.account.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Security settings: Google Authenticator on or off, and the PIN. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    private static SecurityActivity signedIn(boolean gauthEnabled) {
        // The flag is set inside signIn's callback, before the activity exists.
        Taps.signIn(session -> session.setGauthEnabled(gauthEnabled));
        return Robolectric.buildActivity(SecurityActivity.class).setup().get();
    }

    @Test
    public void withoutGoogleAuthenticatorTheRowStartsItsSetup() {
        SecurityActivity activity = signedIn(false);
        Taps.click(Taps.onScreen(activity.findViewById(R.id.llGAuth)));
        assertEquals("id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningGoogleAuthenticatorOffAsksFirstThenOpensTheDisableStep() {
        SecurityActivity activity = signedIn(true);
        assertEquals(activity.getString(R.string.turn_off), ((TextView) activity.findViewById(R.id.tvActionGA)).getText().toString());
        Taps.click(Taps.onScreen(activity.findViewById(R.id.llGAuth)));
        // The tap alone launches nothing; the confirmation dialog has to be answered first.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Before: "Turn off Google Authenticator description".
        assertNotNull(Taps.withExactText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Withdrawals and logins will no longer ask for an authenticator code."));
        // Before: the sheet's unfilled tvDisclaimer read "Disclaimer".
        assertNull(Taps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Disclaimer"));
        // The dialog's positive button is what queues the disable step.
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.btPositive));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity", next.getComponent().getClassName());
        assertEquals("INTENT_DISABLE_GAUTH", next.getStringExtra("called_from"));
    }

    /** The disable step opened from the settings' Turn off, the code typed and sent (gauth/disable-gauth). */
    private static GAuthActivity turnOffWith(String code) {
        SecurityActivity activity = signedIn(true);
        Taps.click(Taps.onScreen(activity.findViewById(R.id.llGAuth)));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.btPositive));
        // The disable step is built from the intent the settings screen queued, so it gets
        // called_from INTENT_DISABLE_GAUTH as in the real flow.
        GAuthActivity step = Robolectric.buildActivity(GAuthActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        step.pvGAuth.setText(code);
        // Focus is put on the code field by hand, since the code was set directly rather than
        // typed.
        shadowOf(step).setCurrentFocus(step.pvGAuth);
        Taps.click(step.btContinue);
        return step;
    }

    @Test
    public void theAuthenticatorsCodeTurnsItOffAndAWrongOneIsRefused() throws Exception {
        // The test expects 123456 to be refused: the error toast is shown, nothing is launched and
        // the session stays active.
        GAuthActivity refused = turnOffWith("123456");
        assertTrue(Taps.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(refused).getNextStartedActivity());
        assertTrue(AppHelper.isSessionActive());

        // A second run with 666666 builds fresh settings and a fresh disable step, and the test
        // expects the result screen with the OFF action.
        GAuthActivity step = turnOffWith("666666");
        // Taps.started is given the result screen's class and yields the intent that opened it.
        Intent result = Taps.started(id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result.GoogleAuthStepResultActivity.class);
        assertEquals("GAUTH_ACTION_RESULT_OFF", result.getStringExtra("GAUTH_ACTION_RESULT"));
        // The settings now show the authenticator off: its row starts the setup again.
        assertFalse(AppHelper.isSessionActive());
        // A new settings screen reads the state left after the disable, so its row must lead to
        // the setup again.
        SecurityActivity settings = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Taps.click(Taps.onScreen(settings.findViewById(R.id.llGAuth)));
        assertEquals("id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setPinOpensThePinScreenInSettingsMode() {
        // The PIN row does not depend on the authenticator flag, so signedIn(false) is enough.
        SecurityActivity activity = signedIn(false);
        Taps.click(activity.findViewById(R.id.llSetPin));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", next.getComponent().getClassName());
        assertEquals("settings", next.getStringExtra("called_from"));
    }
}
