package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.verification.VerificationState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A lost authenticator: email, phone and the SMS code are sent for a reset, and the answer is shown; an incomplete form is refused. */
@RunWith(RobolectricTestRunner.class)
public class LostGAuthActivityTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
        // Outside the settings flow (a process-wide flag that a loaded verification config sets).
        VerificationState.addressEnabledAlias.setValue(false);
    }

    /** Whether a dialog on screen shows the text. */
    private static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Taps.withText(dialog.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    private static LostGAuthActivity submit(String email, String phone, String code) {
        LostGAuthActivity activity = Robolectric.buildActivity(LostGAuthActivity.class).setup().get();
        activity.etEmail.setText(email);
        activity.phoneNumberField.setPhoneNumber(phone);
        activity.twoFactorField.inputField.setText(code);
        Taps.click(activity.findViewById(R.id.btContinue));
        return activity;
    }

    @Test
    public void theResetRequestIsSentAndItsAnswerShown() throws Exception {
        LostGAuthActivity activity = submit("ana@mail.example", "81234567890", "666666");
        // The answer's description (reset-gauth.json), shown once gauth/reset-gauth is answered.
        assertTrue("no answer shown", Taps.await(() -> shown("We will reset your Google Authenticator and tell you by email.")));
    }

    @Test
    public void aFormWithoutTheCodeIsRefused() throws Exception {
        LostGAuthActivity activity = submit("ana@mail.example", "81234567890", "");
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
