/*
 * Tests the security settings rows with a session whose Google Authenticator flag is set per test
 * and an empty feature config stored beforehand. signedIn prepares both, builds the screen and
 * waits a second of looper time; tap scrolls a row onto the screen, clicks it, waits again and
 * returns the next activity the screen started, or null. Most rows start a screen directly; Change
 * password waits for the profile request, and with Google Authenticator on, its row shows a
 * confirmation dialog whose positive button starts the disabling screen.
 */
package id.co.alrozo.feature.account.ui.setting_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Security settings: the password, the PIN, Google Authenticator on or off, and the way to delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingActivityTest {
    private static SecuritySettingActivity signedIn(boolean gauthEnabled) {
        // The flag is set on the session as it is signed in, and decides what the Google
        // Authenticator row does.
        Taps.signIn(session -> session.setGauthEnabled(gauthEnabled));
        // The app's feature config, as the start stores it once fetched.
        RuntimeEnvironment.getApplication().getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREF_KEY_VERSION_RESPONSE", "{}").commit();
        // Runs main-thread work posted by signing in and the writes before the screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        SecuritySettingActivity activity = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** A tap on the row on screen (before: the rows did not scroll, and those after Google Authenticator were 0 high below it). */
    private static Intent tap(SecuritySettingActivity activity, int id) {
        Taps.click(Taps.onScreen(activity.findViewById(id)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Null when the tap started nothing, which turningGoogleAuthenticatorOffIsConfirmedFirst
        // relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void changePinOpensThePinScreenInSettingsMode() {
        Intent next = tap(signedIn(false), R.id.asiChangePin);
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", next.getComponent().getClassName());
        assertEquals("settings", next.getStringExtra("called_from"));
    }

    @Test
    public void changePasswordOpensThePasswordScreenOnceTheProfileIsLoaded() throws Exception {
        SecuritySettingActivity activity = signedIn(false);
        // This row is found by its visible text rather than by an id.
        Taps.tapClickable(Taps.withExactText(activity.getWindow().getDecorView(), "Change password"));
        // GET profile is answered on OkHttp's threads.
        Intent next = Taps.started(id.co.alrozo.ui.main.account.security.change_password.ChangePasswordActivity.class);
        assertEquals("settings", next.getStringExtra("called_from"));
    }

    @Test
    public void deleteAccountStartsTheDeletionSteps() {
        Intent next = tap(signedIn(false), R.id.asiDeleteAccount);
        assertEquals("id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity", next.getComponent().getClassName());
    }

    @Test
    public void withoutGoogleAuthenticatorTheRowStartsItsSetup() {
        Intent next = tap(signedIn(false), R.id.asiGoogleAuth);
        assertEquals("id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity",
                next.getComponent().getClassName());
    }

    @Test
    public void turningGoogleAuthenticatorOffIsConfirmedFirst() {
        SecuritySettingActivity activity = signedIn(true);
        // Null shows the tap only opened the dialog; the start comes after its positive button.
        assertNull(tap(activity, R.id.asiGoogleAuth));
        ShadowDialog.getLatestDialog().findViewById(R.id.btPositive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity", next.getComponent().getClassName());
        // The called_from extra tells the started screen to turn Google Authenticator off.
        assertEquals("INTENT_DISABLE_GAUTH", next.getStringExtra("called_from"));
    }
}
