package id.co.alrozo.feature.account.ui.setting_account.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The internal settings: response logging is switched and kept, and the menu leads to the mock-data and remote-config screens. */
@RunWith(RobolectricTestRunner.class)
public class InternalSettingActivityTest {
    @Test
    public void responseLoggingIsSwitchedOnAndKept() {
        InternalSettingActivity activity = Robolectric.buildActivity(InternalSettingActivity.class).setup().get();
        assertFalse(AppHelper.isResponseLoggingEnabled(activity));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvEnableLogResponse)));
        assertTrue(AppHelper.isResponseLoggingEnabled(activity));
        // A second visit starts from the kept value: one tap turns it off.
        InternalSettingActivity again = Robolectric.buildActivity(InternalSettingActivity.class).setup().get();
        Taps.click(Taps.onScreen(again.findViewById(R.id.tvEnableLogResponse)));
        assertFalse(AppHelper.isResponseLoggingEnabled(again));
    }

    private static String next(int id) {
        InternalSettingActivity activity = Robolectric.buildActivity(InternalSettingActivity.class).setup().get();
        Taps.click(Taps.onScreen(activity.findViewById(id)));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenuLeadsToTheMockDataAndRemoteConfigScreens() {
        assertEquals(MockDataSettingActivity.class.getName(), next(R.id.btnMockData));
        assertEquals(MockDataSettingStockActivity.class.getName(), next(R.id.btnMockDataStock));
        assertEquals(RemoteConfigActivity.class.getName(), next(R.id.tvOverrideRemoteConfig));
        assertEquals(BiometricsInternalSettingActivity.class.getName(), next(R.id.btnBiometricsSetting));
    }
}
