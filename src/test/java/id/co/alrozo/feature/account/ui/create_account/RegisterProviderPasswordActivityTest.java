package id.co.alrozo.feature.account.ui.create_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing up through Google, the password step: only a strong password typed twice is sent, and the sign-up goes on to the additional data. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProviderPasswordActivityTest {
    /** Opened as the sign-up with Google opens it, with the account's email. */
    private static RegisterProviderPasswordActivity submit(String password, String confirmation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterProviderPasswordActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"email\":\"ana@mail.example\",\"phone\":\"\"}");
        RegisterProviderPasswordActivity activity = Robolectric.buildActivity(RegisterProviderPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etPassWithLabel)).setText(password);
        ((EditText) activity.findViewById(R.id.etConfirmWithLabel)).setText(confirmation);
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnSavePassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aWeakPasswordIsNotSent() {
        RegisterProviderPasswordActivity activity = submit("secret", "secret");
        assertNull(activity.getAccountViewModel().getValue().getResultLiveData().getValue());
    }

    @Test
    public void aPasswordThatDiffersFromItsConfirmationIsNotSent() {
        RegisterProviderPasswordActivity activity = submit("Secret123", "Secret124");
        assertNull(activity.getAccountViewModel().getValue().getResultLiveData().getValue());
    }

    @Test
    public void aStrongPasswordIsSentAndTheSignUpGoesOnToTheAdditionalData() throws Exception {
        RegisterProviderPasswordActivity activity = submit("Secret123", "Secret123");
        // The mock backend answers pre-register-create-password on OkHttp's threads.
        for (int wait = 0; wait < 20 && shadowOf(activity).peekNextStartedActivityForResult() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterProviderAdditionalDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("ana@mail.example"));
    }
}
