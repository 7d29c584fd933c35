package id.co.alrozo.ui.main.account.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Security settings: Google Authenticator on or off, and the PIN. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    private static SecurityActivity signedIn(boolean gauthEnabled) {
        Taps.signIn(session -> session.setGauthEnabled(gauthEnabled));
        return Robolectric.buildActivity(SecurityActivity.class).setup().get();
    }

    @Test
    public void withoutGoogleAuthenticatorTheRowStartsItsSetup() {
        SecurityActivity activity = signedIn(false);
        Taps.click(activity.findViewById(R.id.llGAuth));
        assertEquals("id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningGoogleAuthenticatorOffAsksFirstThenOpensTheDisableStep() {
        SecurityActivity activity = signedIn(true);
        assertEquals(activity.getString(R.string.turn_off), ((TextView) activity.findViewById(R.id.tvActionGA)).getText().toString());
        Taps.click(activity.findViewById(R.id.llGAuth));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.btPositive));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity", next.getComponent().getClassName());
        assertEquals("INTENT_DISABLE_GAUTH", next.getStringExtra("called_from"));
    }

    @Test
    public void setPinOpensThePinScreenInSettingsMode() {
        SecurityActivity activity = signedIn(false);
        Taps.click(activity.findViewById(R.id.llSetPin));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", next.getComponent().getClassName());
        assertEquals("settings", next.getStringExtra("called_from"));
    }
}
