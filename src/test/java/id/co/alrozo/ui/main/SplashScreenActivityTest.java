package id.co.alrozo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.auth.model.LoginState;
import app.signin.SignInRepository;

import com.google.firebase.provider.FirebaseInitProvider;
import com.pritanor.android.Smartech;

import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity;
import id.co.alrozo.Taps;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: on-boarding on a fresh install, the main screen for a returning guest, and the PIN screen, then the main screen with the account's PIN only, for a stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Before
    public void freshProcess() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        // The session lives in a singleton, which outlives one test in Robolectric: store none, as a new install has.
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash routes once its start-up work on background threads has posted back.
        for (int wait = 0; wait < 50 && shadowOf(splash).peekNextStartedActivity() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aFreshInstallGoesOnToOnBoarding() throws Exception {
        assertEquals(OnBoardingIndodaxActivity.class.getName(), next());
    }

    private static Button key(View view, String digit) {
        if (view instanceof Button && digit.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = key(((ViewGroup) view).getChildAt(i), digit);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSignedInUserUnlocksWithThePinAndReachesTheMainScreen() throws Exception {
        next();
        Robolectric.buildActivity(OnBoardingIndodaxActivity.class).setup();
        Taps.signIn(session -> {
            session.setPinEnabled(true);
            session.setPhoneNumberVerified(1);
        });
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int wait = 0; wait < 50 && shadowOf(splash).peekNextStartedActivity() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        Intent toPin = shadowOf(splash).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", toPin.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity pin = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(toPin.getComponent().getClassName()), toPin).setup().get();
        // Another PIN than the account's is refused with the mock backend's message, and the PIN screen stays.
        for (char digit : "123456".toCharArray()) key(pin.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        assertTrue("no refusal", Taps.await(() -> Taps.withText(pin.getWindow().getDecorView(), "Invalid verification code") != null));
        assertNull(shadowOf(pin).getNextStartedActivity());
        for (int i = 0; i < 6; i++) key(pin.getWindow().getDecorView(), "6").performClick();
        // The mock backend answers the PIN request.
        Intent next = null;
        for (int wait = 0; wait < 50 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(pin).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void aGuestWhoSawOnBoardingGoesStraightToTheLiteMainScreen() throws Exception {
        next();
        Robolectric.buildActivity(OnBoardingIndodaxActivity.class).setup();
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", next());
    }

    @Test
    public void theAppsStartSetsUpAttributionAndThePushSdk() throws Exception {
        // App.onCreate's background set-up (InitAppsflyerCoroutine) inits and starts AppsFlyer, then initializes the push SDK.
        next();
        assertTrue(Taps.await(Smartech.getInstance(new WeakReference<>(RuntimeEnvironment.getApplication()))::isInitialized));
    }
}
