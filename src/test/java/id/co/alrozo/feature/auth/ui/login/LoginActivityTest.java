package id.co.alrozo.feature.auth.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.auth.model.LoginState;
import app.mock.engine.PhoneCodeLoader;
import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Login with email and password: the button waits for a well-formed email and a password, and the mock backend signs in; the PIN then opens the home. */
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
    public void loggingInWithEmailAndPasswordGoesThroughThePinToTheHome() throws Exception {
        LoginActivity activity = type("dewi.lestari@mail.example", "Mawar2024");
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
        // The user's PIN opens the home, which stays: the account is not being deleted, so no "Recover account".
        PhoneCodeLoader.setPin("271828");
        ActivityController<PinActivity> pin = Robolectric.buildActivity(PinActivity.class, next).setup();
        ActivityController<MainActivity> home = null;
        try {
            for (char digit : "271828".toCharArray()) Taps.withExactText(pin.get().getWindow().getDecorView(), String.valueOf(digit)).performClick();
            assertTrue("no home after the PIN", Taps.await(() -> shadowOf(pin.get()).peekNextStartedActivity() != null));
            Intent main = shadowOf(pin.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            home = Robolectric.buildActivity(MainActivity.class, main).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertNotEquals(RecoveryConfimationActivity.class.getName(), started.getComponent().getClassName());
            }
            assertFalse(home.get().isFinishing());
        } finally {
            PhoneCodeLoader.setPin(null);
            pin.pause().stop().destroy();
            if (home != null) home.pause().stop().destroy();
        }
    }
}
