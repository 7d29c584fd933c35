package id.co.alrozo.feature.kyc.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import database2.PrefsHelper;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.UserPreferences;

/** The end of the KYC flow: "explore the app" leaves it for the main screen of the mode the user chose. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private static String explore() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        result.findViewById(R.id.btExploreApp).performClick();
        assertTrue(result.isFinishing());
        return shadowOf(result).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void exploreTheAppLeavesTheFlowForTheLiteMainScreen() {
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", explore());
    }

    @Test
    public void aUserInProModeGoesToTheProMainScreen() {
        UserPreferences settings = new UserPreferences();
        settings.setLiteProMode(1);
        PrefsHelper.PrefsReader.saveObject(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);
        assertEquals("id.co.alrozo.feature.main.pro.MainActivity", explore());
    }
}
