package id.co.alrozo.feature.account.ui.setting_account.setting_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import app.auth.model.LoginState;
import app.prefs.AppSettings;
import app.signin.SignInRepository;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** App settings of a guest: the language and the light or dark theme are kept, and the screen comes back in them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppActivityTest {
    @Before
    public void guestWithIndonesianLightSettings() {
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        RuntimeEnvironment.getApplication().getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREF_KEY_OBJECT_SETTINGS", "{\"language\":\"id\",\"isWhite\":true}").commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsAppActivity open() {
        SettingsAppActivity activity = Robolectric.buildActivity(SettingsAppActivity.class).setup().get();
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void pickingEnglishKeepsItAndReopensTheScreenInIt() {
        SettingsAppActivity activity = open();
        String english = activity.getString(R.string.general_inggris);
        Taps.tapClickable(Taps.withExactText(activity.getWindow().getDecorView(), "Language"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View row = Taps.withExactText(sheet.getWindow().getDecorView(), english);
        while (row != null && !row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", AppSettings.getLanguage2(activity));
        // The screen is rebuilt in the new language five seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsAppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDarkModeSwitchKeepsTheDarkThemeAndReopensTheScreenInIt() {
        SettingsAppActivity activity = open();
        assertTrue(AppSettings.isCrashReportingEnabled(activity));
        ViewGroup extra = activity.findViewById(R.id.asi_dark_mode).findViewById(R.id.llExtraView);
        extra.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The light theme's flag ("isWhite") is off.
        assertEquals(false, AppSettings.isCrashReportingEnabled(activity));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsAppActivity.class.getName(), next.getComponent().getClassName());
    }
}
