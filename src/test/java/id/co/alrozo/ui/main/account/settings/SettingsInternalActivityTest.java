package id.co.alrozo.ui.main.account.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import database2.PrefsHelper;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.UserPreferences;

/** The internal settings: choosing the dark theme stores it and reopens the screen in it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsInternalActivityTest {
    @Test
    public void theDarkThemeIsStoredAndTheScreenReopened() {
        Context app = RuntimeEnvironment.getApplication();
        UserPreferences settings = new UserPreferences();
        settings.setWhite(true);
        PrefsHelper.Store.putObject(app, "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);
        shadowOf(Looper.getMainLooper()).idle();

        SettingsInternalActivity activity = Robolectric.buildActivity(SettingsInternalActivity.class).setup().get();
        activity.findViewById(R.id.btnThemeDark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserPreferences stored = PrefsHelper.Store.getObject(app, UserPreferences.class, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
        assertEquals(Boolean.FALSE, stored.getWhite());
        assertEquals(SettingsInternalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
