/*
 * Tests the internal settings screen against stored preferences. A UserPreferences object with
 * white set to true is kept under SHARED_PREF_KEY_OBJECT_SETTINGS; the dark theme button must turn
 * white to false and restart the same activity. The response-log row must toggle its switch and
 * the flag AppHelper reports. A second instance of the screen must then show the kept value and
 * turn it off.
 */
package id.co.alrozo.ui.main.account.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import app.dialog3.AppHelper;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.UserPreferences;

/** The internal settings: choosing the dark theme stores it and reopens the screen in it; a switch's row turns its setting on and off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsInternalActivityTest {
    @Test
    public void theDarkThemeIsStoredAndTheScreenReopened() {
        Context app = RuntimeEnvironment.getApplication();
        UserPreferences settings = new UserPreferences();
        // Starting from the light theme lets the switch to dark show as white going from true to
        // false.
        settings.setWhite(true);
        PrefsHelper.Store.putObject(app, "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);
        // Idling the main looper lets any work the store posted run before the screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        SettingsInternalActivity activity = Robolectric.buildActivity(SettingsInternalActivity.class).setup().get();
        activity.findViewById(R.id.btnThemeDark).performClick();
        // The looper is idled again so the click's effects are finished before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
        UserPreferences stored = PrefsHelper.Store.getObject(app, UserPreferences.class, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
        assertEquals(Boolean.FALSE, stored.getWhite());
        // The theme is applied by starting the same activity again, so the check reads the queued
        // intent's component.
        assertEquals(SettingsInternalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theResponseLogRowTurnsTheLogOnAndAgainOff() {
        SettingsInternalActivity activity = Robolectric.buildActivity(SettingsInternalActivity.class).setup().get();
        SwitchCompat log = activity.findViewById(R.id.scEnableLogResponse);
        // The switch starts off in a fresh app state.
        assertFalse(log.isChecked());
        // The row is tapped, not the switch, and the row must flip the switch.
        Taps.fingerOn(activity.findViewById(R.id.llEnableLogResponse));
        assertTrue(log.isChecked());
        assertTrue(AppHelper.isResponseLoggingEnabled(activity));
        // Reopened, the switch shows the kept value, and its row turns it off.
        SettingsInternalActivity again = Robolectric.buildActivity(SettingsInternalActivity.class).setup().get();
        // This is the new instance's switch, which must reflect the value kept from the first
        // instance.
        SwitchCompat kept = again.findViewById(R.id.scEnableLogResponse);
        assertTrue(kept.isChecked());
        Taps.fingerOn(again.findViewById(R.id.llEnableLogResponse));
        assertFalse(kept.isChecked());
        assertFalse(AppHelper.isResponseLoggingEnabled(again));
    }
}
