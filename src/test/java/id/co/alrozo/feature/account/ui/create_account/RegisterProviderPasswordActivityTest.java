package id.co.alrozo.feature.account.ui.create_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing up through Google, the password step: only a strong password typed twice is sent, and the sign-up goes on to the additional data; back leaves the step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProviderPasswordActivityTest {
    private static RegisterProviderPasswordActivity submit(String password, String confirmation) {
        return submit("ana@mail.example", password, confirmation);
    }

    /** Opened as the sign-up with Google opens it, with the Google account's email. */
    private static RegisterProviderPasswordActivity submit(String email, String password, String confirmation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterProviderPasswordActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"email\":\"" + email + "\",\"phone\":\"\"}");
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
    public void aWeakPasswordIsNotSentAndBackLeavesTheStep() {
        RegisterProviderPasswordActivity activity = submit("secret", "secret");
        assertNull(activity.getAccountViewModel().getValue().getResultLiveData().getValue());
        // The toolbar's back arrow (before: the toolbar below the form, the arrow 0 high).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBackToolbarTextAlign)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPasswordThatDiffersFromItsConfirmationIsNotSent() {
        RegisterProviderPasswordActivity activity = submit("Secret123", "Secret124");
        assertNull(activity.getAccountViewModel().getValue().getResultLiveData().getValue());
    }

    @Test
    public void aStrongPasswordIsSentWithTheEmailAndTheSignUpGoesOnToTheAdditionalData() throws Exception {
        List<String> sent = Taps.record("/api/v3/pre-register-create-password", "pre-register-create-password.json");
        RegisterProviderPasswordActivity activity;
        try {
            activity = submit("budi.santoso@mail.example", "Kopi2024x", "Kopi2024x");
            // The mock backend answers pre-register-create-password on OkHttp's threads.
            assertTrue("no screen after the password", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        } finally {
            Taps.stopRecording();
        }
        assertEquals("budi.santoso@mail.example", Taps.field(sent.get(0), "email"));
        assertEquals("Kopi2024x", Taps.field(sent.get(0), "password"));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterProviderAdditionalDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("budi.santoso@mail.example"));
    }
}
