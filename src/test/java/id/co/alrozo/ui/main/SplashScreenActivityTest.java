package id.co.alrozo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.PlayServicesPresent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: on a fresh install the splash hands on to the on-boarding screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
public class SplashScreenActivityTest {
    @Test
    public void aFreshInstallGoesOnToOnBoarding() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash routes once its start-up work on background threads has posted back.
        for (int wait = 0; wait < 50 && shadowOf(splash).peekNextStartedActivity() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertEquals("id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
