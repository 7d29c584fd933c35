package id.co.alrozo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash hands on to on-boarding on a fresh install, and to the main screen once on-boarding was seen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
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

    @Test
    public void aGuestWhoSawOnBoardingGoesStraightToTheLiteMainScreen() throws Exception {
        next();
        Robolectric.buildActivity(OnBoardingIndodaxActivity.class).setup();
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", next());
    }
}
