package id.co.alrozo.feature.auth.ui.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.mock.engine.MockEndpoints;
import app.mock.engine.PhoneCodeLoader;
import app.signin.SignInRepository;

import id.co.alrozo.auth.R;
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;
import id.co.alrozo.Taps;

import java.time.Duration;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The PIN pad: a new PIN must be entered twice alike (once the session has ended, the session dialog says so), a forgotten one is replaced, a PIN asked for by another screen goes back to it, a PIN changed from the settings takes the current PIN and unlocks the next start, an unverified phone's screen loads the number, turned too, and a PIN met by an ended session says biometric login is unavailable. */
@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn(session -> session.setPinEnabled(true));
    }

    private static View find(View view, String text, boolean button) {
        if (view instanceof TextView && (!button || view instanceof Button) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, button);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Each key touched by a finger, while a message from the last PIN may still show (before: it covered the keypad for 3 s). */
    private static void enter(Activity pin, String digits) {
        for (char digit : digits.toCharArray()) Taps.fingerOn(find(pin.getWindow().getDecorView(), String.valueOf(digit), true));
        // The completed PIN is handled on the keypad's next frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<PinActivity> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        PhoneCodeLoader.setPin(null);
    }

    private PinActivity open(String calledFrom, String pinEnabled) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class)
                .putExtra("called_from", calledFrom).putExtra("KEY_IS_PIN_ENABLED", pinEnabled)
                .putExtra("KEY_NAME_FINISH_ALL_ACTIVITY", "false");
        screen = Robolectric.buildActivity(PinActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void aNewPinConfirmedWithOtherDigitsIsRefusedAndAskedForAgain() {
        PinActivity pin = open("FLAG_VERIFY_PIN", "false");
        TextView message = pin.findViewById(R.id.tvMessagePin);
        enter(pin, "135790");
        assertEquals(pin.getString(R.string.pin_set_desc_reenter), message.getText().toString());
        enter(pin, "135791");
        assertTrue(find(pin.getWindow().getDecorView(), pin.getString(R.string.pin_doenst_match), false) != null);
        assertEquals(pin.getString(R.string.pin_set_desc), message.getText().toString());
        assertNull(shadowOf(pin).getNextStartedActivity());
        // Asked for again from the first entry: the next PIN is the one to confirm.
        enter(pin, "246802");
        assertEquals(pin.getString(R.string.pin_set_desc_reenter), message.getText().toString());
    }

    @Test
    public void aNewPinConfirmedAfterTheSessionEndedSaysSo() {
        PinActivity pin = open("FLAG_VERIFY_PIN", "false");
        // The session ends while the new PIN is entered (signed out elsewhere).
        SignInRepository.INSTANCE.getSignedInLiveData().setValue(false);
        try {
            enter(pin, "864209");
            enter(pin, "864209");
            View ended = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Before: "Dialog info desc".
            assertTrue(find(ended, pin.getString(id.co.alrozo.R.string.refresh_token_failed_get_token), false) != null);
        } finally {
            SignInRepository.INSTANCE.getSignedInLiveData().setValue(true);
        }
    }

    @Test
    public void aPinAskedForByAVerificationIsHandedBackToIt() {
        // As the verification flow asks for it before a withdrawal.
        PinActivity pin = open("callback", "");
        enter(pin, "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals("123456", shadowOf(pin).getResultIntent().getStringExtra("KEY_NAME_PIN_CALLBACK"));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void aForgottenPinIsReplacedByANewOneEnteredTwice() {
        // As the forgot-PIN screen asks for the new PIN.
        PinActivity pin = open("forgot_pin", "");
        enter(pin, "112233");
        assertNull(shadowOf(pin).getResultIntent());
        enter(pin, "112233");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals("112233", shadowOf(pin).getResultIntent().getStringExtra("new_pin"));
        assertEquals("112233", shadowOf(pin).getResultIntent().getStringExtra("new_pin_confirmation"));
    }

    @Test
    public void aPinChangedFromTheSettingsTakesTheCurrentPinAndUnlocksTheNextStart() throws Exception {
        // Profile → Security → Change PIN: the current PIN, then the new one twice.
        RuntimeEnvironment.getApplication().getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREF_KEY_VERSION_RESPONSE", "{}").commit();
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        security.findViewById(id.co.alrozo.R.id.asiChangePin).performClick();
        screen = Robolectric.buildActivity(PinActivity.class, shadowOf(security).getNextStartedActivity()).setup();
        PinActivity pin = screen.get();
        // A wrong current PIN is refused (before: the success dialog), and the current PIN is asked for again.
        enter(pin, "121212");
        enter(pin, "480375");
        enter(pin, "480375");
        assertTrue("no refusal", Taps.await(() -> find(pin.getWindow().getDecorView(), "Invalid verification code", false) != null));
        assertNull(successDialog(pin));
        enter(pin, "666666");
        enter(pin, "480375");
        enter(pin, "480375");
        // auth/pin/change is answered on OkHttp's threads.
        assertTrue("no success dialog", Taps.await(() -> successDialog(pin) != null));
        View dialog = successDialog(pin);
        assertTrue(find(dialog, pin.getString(R.string.pin_change_success_desc), false) != null);
        find(dialog, pin.getString(id.co.alrozo.R.string.general_ok), true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pin.isFinishing());
        screen.pause().stop().destroy();
        // The next start's PIN screen refuses the old PIN and unlocks with the new one.
        PinActivity next = open("FLAG_VERIFY_PIN", "true");
        enter(next, "666666");
        assertTrue("old PIN not refused", Taps.await(() -> find(next.getWindow().getDecorView(), "Invalid verification code", false) != null));
        assertNull(shadowOf(next).getNextStartedActivity());
        enter(next, "480375");
        // Unlocked, the account (its phone not verified) goes on to the phone's verification.
        Taps.started(AccountVerifyPhone.class);
    }

    @Test
    public void unlockedWithItsPhoneNotVerifiedThePhoneScreenLoadsTheAccountsNumber() throws Exception {
        // As the app's start opens it for a signed-in account whose phone is not verified.
        PinActivity pin = open("FLAG_VERIFY_PIN", "true");
        enter(pin, "666666");
        ActivityController<AccountVerifyPhone> phone = Robolectric.buildActivity(AccountVerifyPhone.class, Taps.started(AccountVerifyPhone.class)).setup();
        try {
            // "Please wait..." while profile/current-phone is asked; its answer, the account's number (validate-login.json's), ends it
            // (before: no route answered it, and the loader stayed).
            assertTrue("the loader stayed", Taps.await(() -> !phone.get().progressDialog.isShowing()));
            assertEquals("+62 812-3456-7890", ((TextView) phone.get().findViewById(id.co.alrozo.R.id.tvPrimaryPhone)).getText().toString());
        } finally {
            phone.pause().stop().destroy();
        }
    }

    @Test
    public void thePhoneScreenTurnedLoadsTheAccountsNumberAgain() throws Exception {
        PinActivity pin = open("FLAG_VERIFY_PIN", "true");
        enter(pin, "666666");
        ActivityController<AccountVerifyPhone> phone = Robolectric.buildActivity(AccountVerifyPhone.class, Taps.started(AccountVerifyPhone.class)).setup();
        try {
            // The phone turned: the screen is made anew from its saved state (before: its resume threw, with no presenter).
            AccountVerifyPhone turned = phone.recreate().get();
            assertTrue("the loader stayed", Taps.await(() -> !turned.progressDialog.isShowing()));
            assertEquals("+62 812-3456-7890", turned.primaryPhoneTxt.getText().toString());
            assertTrue(Taps.withText(turned.rvWarning, turned.getString(id.co.alrozo.R.string.verify_phone_note1)) != null);
        } finally {
            phone.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPinMetByAnEndedSessionSaysBiometricLoginIsUnavailable() throws Exception {
        // The session has ended: the backend answers the PIN check (auth/pin/verify) with a 401.
        KClass<?> route = JvmClassMappingKt.getKotlinClass(PinActivityTest.class);
        ((Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES())
                .put(route, (path, body, url) -> () -> "{\"success\":false,\"code\":\"401\",\"error_credential\":true,\"message\":\"Unauthenticated\"}");
        MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().put("/api/v3/auth/pin/verify/session-expired-route", route);
        try {
            PinActivity pin = open("FLAG_VERIFY_PIN", "true");
            enter(pin, "666666");
            // Before: "Biometric refresh token error".
            assertTrue(Taps.await(() -> find(pin.getWindow().getDecorView(), "Biometric login is unavailable. Enter your PIN.", false) != null));
        } finally {
            MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().remove("/api/v3/auth/pin/verify/session-expired-route");
        }
    }

    private static View successDialog(PinActivity pin) {
        for (Fragment fragment : pin.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View shown = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                if (find(shown, pin.getString(R.string.pin_change_success_title), false) != null) return shown;
            }
        }
        return null;
    }
}
