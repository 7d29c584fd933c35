package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.verification.VerificationState;
import app.verification2.VerificationCodeState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity;
import id.co.alrozo.ui.shared.twoFactor.otpverification.OTPVerificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Turning Google Authenticator on: step one loads the key, step two shows it, the authenticator's
 * code is checked, the code sent by SMS confirms it (the options and code screens, as a version
 * without the newer verification opens them) and the result screen says it is on.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthStep1ActivityTest {
    private final Boolean multiFactor = VerificationState.addressEnabledAlias.getValue();

    @After
    public void restore() {
        VerificationState.addressEnabledAlias.setValue(multiFactor);
    }

    /** The screen the activity started, built as Android would build it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        assertTrue("no screen after " + from.getClass().getSimpleName(), Taps.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void theKeyIsShownAndTheTwoCodesTurnTheAuthenticatorOn() throws Exception {
        Taps.accept();
        Taps.signIn();
        VerificationState.addressEnabledAlias.setValue(false);
        VerificationCodeState.instance = null;
        // As the security settings open it.
        GoogleAuthStep1Activity step1 = Robolectric.buildActivity(GoogleAuthStep1Activity.class).setup().get();
        // The config (profile/enable-gauth) is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> step1.authConfig.secret != null));
        assertEquals("What is Google Authenticator?", step1.tvWhatIsGoogleAuth.getText().toString());
        // Continue on each step is tapped on screen (before: neither step scrolled, and step one's reasons and step two's
        // QR code left Continue 0 high below the bottom).
        Taps.click(Taps.onScreen(step1.findViewById(R.id.btContinue)));

        Activity step2 = next(step1);
        assertEquals("JBSWY3DPEHPK3PXP", ((TextView) step2.findViewById(R.id.tvGoogleAuthCode)).getText().toString());
        Taps.click(Taps.onScreen(step2.findViewById(R.id.btContinue)));

        GAuthActivity code = next(step2);
        // Typed in its field, which has the focus.
        code.pvGAuth.setText("666666");
        shadowOf(code).setCurrentFocus(code.pvGAuth);
        Taps.click(code.btContinue);

        // gauth/enable_step_1 took the code; the SMS code is asked for next.
        Activity options = next(code);
        Taps.click(options.findViewById(R.id.tvOtherMethod));
        Taps.click(options.findViewById(R.id.llSMS));
        OTPVerificationActivity sms = next(options);
        sms.etVerificationCodeSMS.setText("666666");
        Taps.click(sms.btVerify);

        // gauth/enable_step_2 took it: the result screen says the authenticator is on.
        Intent result = Taps.await(() -> shadowOf(sms).peekNextStartedActivity() != null) ? shadowOf(sms).getNextStartedActivity() : null;
        assertEquals("id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result.GoogleAuthStepResultActivity", result.getComponent().getClassName());
        assertEquals("GAUTH_ACTION_RESULT_ON", result.getStringExtra("GAUTH_ACTION_RESULT"));
    }
}
