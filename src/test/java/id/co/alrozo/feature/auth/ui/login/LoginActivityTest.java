package id.co.alrozo.feature.auth.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.auth.model.LoginState;
import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login with email and password: the button waits for a well-formed email and a password, and the mock backend signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void freshProcess() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        // The session lives in a singleton, which outlives one test in Robolectric: store none, as a new install has.
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both fields filled in one change each, as a paste or autofill does. */
    private static LoginActivity type(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EmailAutoCompleteEditText) activity.findViewById(R.id.etEmail)).getEditText().setText(email);
        ((EditTextPasswordWithLabel) activity.findViewById(R.id.etPassword)).getBinding().etPassWithLabel.setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loginIsOfferedOnlyForAWellFormedEmailWithAPassword() {
        assertTrue(type("ana@mail.example", "Secret123").findViewById(R.id.btLogin).isEnabled());
        assertFalse(type("ana@mail", "Secret123").findViewById(R.id.btLogin).isEnabled());
    }

    @Test
    public void loggingInWithEmailAndPasswordOpensThePinScreen() throws Exception {
        LoginActivity activity = type("ana@mail.example", "Secret123");
        // The button ignores taps within a second of the last one (and of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btLogin).performClick();
        // The mock backend answers auth/is-using-idp, then auth/login, on background threads.
        Intent next = null;
        for (int wait = 0; wait < 50 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no screen started after Login", next);
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", next.getComponent().getClassName());
        assertEquals("FLAG_VERIFY_PIN", next.getStringExtra("called_from"));
        assertTrue(activity.isFinishing());
    }
}
