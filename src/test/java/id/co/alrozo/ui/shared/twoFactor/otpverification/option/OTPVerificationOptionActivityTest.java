package id.co.alrozo.ui.shared.twoFactor.otpverification.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.verification2.VerificationCodeState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result.GoogleAuthStepResultActivity;
import id.co.alrozo.ui.shared.twoFactor.otpverification.OTPVerificationActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing how the code of an account recovery comes: by SMS a code is requested, the code screen opens, and the code entered there is handed back; the back arrow asks before the recovery is cancelled; turning the authenticator on, by a missed call, whose code is checked. */
@RunWith(RobolectricTestRunner.class)
public class OTPVerificationOptionActivityTest {
    @Before
    public void signedIn() {
        Taps.accept();
        Taps.signIn();
        // The resend countdown is process-wide: none runs in a fresh process.
        VerificationCodeState.instance = null;
    }

    private static OTPVerificationOptionActivity open() {
        // As AppHelper.startRecoveryVerification starts it for an account without an authenticator.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerificationOptionActivity.class)
                .putExtra("KEY_NAME_OTP_CALLED_FROM", "RECOVERY_ACCOUNT")
                .putExtra("KEY_NAME_PHONE", "+6281234567890");
        return Robolectric.buildActivity(OTPVerificationOptionActivity.class, intent).setup().get();
    }

    @Test
    public void bySmsACodeIsRequestedAndTheCodeEnteredIsHandedBack() throws Exception {
        OTPVerificationOptionActivity activity = open();
        Taps.click(activity.findViewById(R.id.tvOtherMethod));
        // The SMS method, its label shown (before: an empty row, 0 high).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.llSMS)));
        // The mock backend answers send-otp on OkHttp's threads.
        Intent next = Taps.started(id.co.alrozo.ui.shared.twoFactor.otpverification.OTPVerificationActivity.class);
        assertEquals("RECOVERY_ACCOUNT", next.getStringExtra("KEY_NAME_OTP_CALLED_FROM"));
        assertEquals(1, next.getIntExtra("KEY_NAME_OTP_TYPE", -1));
        assertEquals("+6281234567890", next.getStringExtra("KEY_NAME_PHONE"));

        // The code screen hands the code back; the recovery step that asked gets it.
        Intent code = new Intent().putExtra("code", "482913").putExtra("otpType", "sms_pin");
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, code);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("482913", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void byAMissedCallTheCallsCodeTurnsTheAuthenticatorOn() throws Exception {
        // As the authenticator's page opens it once its code is typed (GAuthActivity.onContinue), with the key being turned on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerificationOptionActivity.class)
                .putExtra("INTENT_SECRET_KEY_GAUTH", "KX4V7QDPLM2ZT9RA").putExtra("KEY_NAME_OTP_CALLED_FROM", "INTENT_ENABLE_GAUTH")
                .putExtra("KEY_NAME_PHONE", "+6285647193028").putExtra("KEY_NAME_GAUTH_CODE", "304918");
        OTPVerificationOptionActivity activity = Robolectric.buildActivity(OTPVerificationOptionActivity.class, intent).setup().get();
        // The missed-call row, in words (before: a 1 px line); send-call answers the calling number (before: no route, "Please try again").
        View call = Taps.onScreen(activity.findViewById(R.id.llMissedCall));
        assertNotNull(Taps.withText(call, activity.getString(R.string.citcall_verification_title)));
        Taps.click(call);
        Intent next = Taps.started(OTPVerificationActivity.class);
        assertEquals(0, next.getIntExtra("KEY_NAME_OTP_TYPE", -1));
        assertEquals("0215099", next.getStringExtra("KEY_NAME_OTP_CITCALL_PHONE"));
        // The last four digits of the calling number typed there (the user has let the app read the phone's state and calls, which it asks for):
        // gauth/enable_step_2 refuses other than all sixes, and all sixes turn it on (before: the call's code was refused whatever it was).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CALL_PHONE);
        OTPVerificationActivity code = Robolectric.buildActivity(OTPVerificationActivity.class, next).setup().get();
        Taps.type(code.etVerificationCodeCitCall, "4821");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(code.btVerify));
        assertTrue("not refused", Taps.await(() -> "Invalid verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertNull(shadowOf(code).getNextStartedActivity());
        Taps.type(code.etVerificationCodeCitCall, "6666");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(code.btVerify));
        Taps.started(GoogleAuthStepResultActivity.class);
    }

    @Test
    public void theArrowAsksBeforeTheRecoveryIsCancelled() {
        OTPVerificationOptionActivity activity = open();
        // The recovery gets the back arrow (before: no image, 0 x 0), not the login's menu.
        assertFalse(activity.findViewById(R.id.ivMenu).isShown());
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivArrowBack)));
        assertFalse(activity.isFinishing());
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Taps.withText(asked, activity.getString(R.string.recovery_popup_cancel_title)));
        Taps.tapClickable(Taps.withText(asked, activity.getString(R.string.recovery_popup_cancel_positive_button)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void anotherCodeIsRefusedWhileTheCountdownRuns() throws Exception {
        OTPVerificationOptionActivity activity = open();
        Taps.click(activity.findViewById(R.id.tvOtherMethod));
        Taps.click(activity.findViewById(R.id.llSMS));
        Taps.started(OTPVerificationActivity.class);

        Taps.click(activity.findViewById(R.id.llSMS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // "Resend in <seconds left> s"
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("Resend in \\d+ s"));
    }
}
