package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.feature.GeneralUseCase;
import app.verification.VerificationState;
import app.verification2.VerificationCodeState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2.GoogleAuthStep2Activity;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result.GoogleAuthStepResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Turning Google Authenticator on: step one loads the key, step two shows it, the authenticator's
 * code is checked, the code sent by SMS confirms it on the verification screen (the version's
 * multi-factor verification, on as the start loads it) and the result screen says it is on.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthStep1ActivityTest {
    private final Boolean multiFactor = VerificationState.addressEnabledAlias.getValue();

    @After
    public void restore() {
        VerificationState.addressEnabledAlias.setValue(multiFactor);
    }

    /** The screen started, built as Android would build it from the intent started for it. */
    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, Taps.started(screen)).setup().get();
    }

    @Test
    public void theKeyIsShownAndTheTwoCodesTurnTheAuthenticatorOn() throws Exception {
        Taps.accept();
        Taps.signIn();
        // The version check, as the start runs it: version.json turns the multi-factor verification on.
        GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> Boolean.TRUE.equals(VerificationState.addressEnabledAlias.getValue())));
        // The user has let the app read the phone's state and calls, which the SMS code asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE);
        VerificationCodeState.instance = null;
        // As the security settings open it.
        GoogleAuthStep1Activity step1 = Robolectric.buildActivity(GoogleAuthStep1Activity.class).setup().get();
        // The config (profile/enable-gauth) is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> step1.authConfig.secret != null));
        assertEquals("What is Google Authenticator?", step1.tvWhatIsGoogleAuth.getText().toString());
        // Continue on each step is tapped on screen (before: neither step scrolled, and step one's reasons and step two's
        // QR code left Continue 0 high below the bottom).
        Taps.click(Taps.onScreen(step1.findViewById(R.id.btContinue)));

        Activity step2 = next(GoogleAuthStep2Activity.class);
        assertEquals("JBSWY3DPEHPK3PXP", ((TextView) step2.findViewById(R.id.tvGoogleAuthCode)).getText().toString());
        Taps.click(Taps.onScreen(step2.findViewById(R.id.btContinue)));

        GAuthActivity code = next(GAuthActivity.class);
        // Typed in its field, which has the focus.
        code.pvGAuth.setText("666666");
        shadowOf(code).setCurrentFocus(code.pvGAuth);
        Taps.click(code.btContinue);

        // The SMS code is asked for next, typed on the verification screen.
        VerificationActivity sms = next(VerificationActivity.class);
        Taps.type(sms.findViewById(R.id.pvPinView), "666666");

        // The enable request took it: the result screen says the authenticator is on.
        Intent result = Taps.started(GoogleAuthStepResultActivity.class);
        assertEquals("GAUTH_ACTION_RESULT_ON", result.getStringExtra("GAUTH_ACTION_RESULT"));
    }
}
