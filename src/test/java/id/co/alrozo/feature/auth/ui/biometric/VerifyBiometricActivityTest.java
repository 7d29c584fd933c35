package id.co.alrozo.feature.auth.ui.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The biometric step of a verification: the user may fall back to the other method the flow offers, which is reported to the flow. */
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
}
