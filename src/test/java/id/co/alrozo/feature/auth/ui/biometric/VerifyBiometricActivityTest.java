package id.co.alrozo.feature.auth.ui.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.BiometricDevice;
import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.security.Security;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The biometric step of a verification, which offers an authenticator user the authenticator: the finger accepted signs the payload for the flow, or the user falls back to the other method the flow offers, which is reported to the flow. */
@RunWith(RobolectricTestRunner.class)
public class VerifyBiometricActivityTest {
    @Test
    public void fallingBackToTheOfferedMethodReportsItToTheFlow() {
        // As the verification flow opens it for a signed payload, naming the fallback method.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyBiometricActivity.class)
                .putExtra("type", "ADD_COIN_ADDRESS").putExtra("payload", "address-payload")
                .putExtra("citcall_text", "Verify with Google Authenticator");
        VerifyBiometricActivity activity = Robolectric.buildActivity(VerifyBiometricActivity.class, intent).setup().get();
        TextView other = activity.findViewById(R.id.tvOtherMethodVerification);
        assertEquals("Verify with Google Authenticator", other.getText().toString());
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        other.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("citcall_filled", false));
    }

    @Test
    @Config(shadows = BiometricDevice.FingerAccepted.class)
    public void aFingerAcceptedSignsThePayloadForTheFlow() throws Exception {
        // A user whose Google Authenticator is on.
        Taps.signIn(session -> session.setGauthEnabled(true));
        // A phone whose biometrics are registered: its key store holds the signing key.
        Security.insertProviderAt(new BiometricDevice(), 1);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyBiometricActivity.class)
                    .putExtra("type", "ADD_COIN_ADDRESS").putExtra("payload", "address-payload");
            VerifyBiometricActivity activity = Robolectric.buildActivity(VerifyBiometricActivity.class, intent).setup().get();
            // The authenticator is offered as the other method (before: "Biometric verify Google Authenticator").
            assertEquals("Verify with Google Authenticator", ((TextView) activity.findViewById(R.id.tvOtherMethodVerification)).getText().toString());
            // The challenge (biometric/challenge) is answered on OkHttp's threads, then the prompt.
            assertTrue("not verified", Taps.await(activity::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertFalse(shadowOf(activity).getResultIntent().getStringExtra("data_sign").isEmpty());
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
    }
}
