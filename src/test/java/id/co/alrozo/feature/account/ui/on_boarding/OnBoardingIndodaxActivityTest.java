package id.co.alrozo.feature.account.ui.on_boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On-boarding's three ways on: explore the app, log in, or register. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingIndodaxActivityTest {
    private OnBoardingIndodaxActivity tap(int id) {
        OnBoardingIndodaxActivity activity = Robolectric.buildActivity(OnBoardingIndodaxActivity.class).setup().get();
        // Taps within a second of the start are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(OnBoardingIndodaxActivity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void exploringOpensTheLiteMainScreenAndLeavesOnBoarding() {
        OnBoardingIndodaxActivity activity = tap(R.id.btHome);
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginAndRegisterOpenTheirScreens() {
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", next(tap(R.id.tvLogin)));
        assertEquals("id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity", next(tap(R.id.btRegister)));
    }
}
