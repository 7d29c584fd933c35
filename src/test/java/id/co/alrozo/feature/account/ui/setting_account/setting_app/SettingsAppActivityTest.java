package id.co.alrozo.feature.account.ui.setting_account.setting_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;


import app.api4.ApiResult;
import app.auth.model.LoginState;
import app.feature.FeatureStatusCache;
import app.feature.GeneralUseCase;
import app.mock.engine.MockEndpoints;
import app.prefs.AppSettings;
import app.signin.SignInRepository;
import app.verification.VerificationState;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity;
import id.co.alrozo.feature.main.lite.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** App settings of a guest: the language and the light or dark theme are kept, and the screen comes back in them, as do the screens under it. A signed-in user's price alarm emails are shown as subscribed and, turned off, stay off. */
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

    @Test
    public void theDarkModeSwitchRebuildsTheMainScreenAndTheAccountTabUnderIt() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SettingAccountActivity> account = Robolectric.buildActivity(SettingAccountActivity.class).setup();
        MainActivity mainBefore = main.get();
        SettingAccountActivity accountBefore = account.get();
        SettingsAppActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.asi_dark_mode).findViewById(R.id.llExtraView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each rebuilt as a new screen (before: both stayed as they were, in the light theme).
        assertTrue(accountBefore.isDestroyed());
        assertNotSame(accountBefore, account.get());
        assertTrue(mainBefore.isDestroyed());
        assertNotSame(mainBefore, main.get());
        account.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aLanguageTakenRebuildsTheAccountTabUnderIt() throws Exception {
        Taps.signIn();
        ActivityController<SettingAccountActivity> account = Robolectric.buildActivity(SettingAccountActivity.class).setup();
        SettingAccountActivity first = account.get();
        SettingsAppActivity activity = open();
        Taps.tapClickable(Taps.withExactText(activity.getWindow().getDecorView(), "Language"));
        View row = Taps.withExactText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.general_inggris));
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // Once the account takes the language, before the screens are rebuilt in it 5 s on (the looper's clock held).
        for (int wait = 0; wait < 60 && account.get() == first; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.isDestroyed());
        SettingAccountActivity second = account.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(second.isDestroyed());
        account.pause().stop().destroy();
    }

    /** The mock keeps the subscriptions changed. */
    @After
    public void subscriptionsAsTheFixture() {
        MockEndpoints.INSTANCE.getSubscriptions().clear();
    }

    /** The settings opened, once profile/get-subscription is answered (the screen's request done either way). */
    private static ActivityController<SettingsAppActivity> opened() throws InterruptedException {
        ActivityController<SettingsAppActivity> settings = Robolectric.buildActivity(SettingsAppActivity.class).setup();
        Taps.await(() -> settings.get().getSettingsViewModel().getRealtimeMarket().getValue() instanceof ApiResult.Success
                || settings.get().getSettingsViewModel().getRealtimeMarket().getValue() instanceof ApiResult.Failure);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return settings;
    }

    @Test
    public void priceAlarmEmailsTurnedOffStayOff() throws Exception {
        Taps.signIn();
        // The version's config and the features, as the app loads them: price alarms on.
        GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
        FeatureStatusCache.INSTANCE.refresh(RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> FeatureStatusCache.INSTANCE.getFlag(null, "price_alarm") && Boolean.TRUE.equals(VerificationState.recurringEnabledAlias.getValue())));
        ActivityController<SettingsAppActivity> settings = opened();
        AccountSettingItem row = settings.get().findViewById(R.id.scEmailBradaRo);
        SwitchCompat emails = (SwitchCompat) row.getExtraView();
        // subscription.json: subscribed (before: the row was hidden, with a failure toast).
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(emails.isChecked());
        assertTrue(emails.isEnabled());
        // Tapped on screen (before: the rows did not scroll, and those after Language were 0 high below it).
        Taps.click(Taps.onScreen(emails));
        // Sent (profile/subscription) and taken.
        assertTrue(Taps.await(() -> settings.get().getSettingsViewModel().getBradaRo().getValue() instanceof ApiResult.Success));
        assertFalse(emails.isChecked());
        settings.pause().stop().destroy();
        // Opened again, the emails are off.
        ActivityController<SettingsAppActivity> again = opened();
        assertEquals(View.VISIBLE, again.get().findViewById(R.id.scEmailBradaRo).getVisibility());
        assertFalse(((SwitchCompat) ((AccountSettingItem) again.get().findViewById(R.id.scEmailBradaRo)).getExtraView()).isChecked());
        again.pause().stop().destroy();
    }
}
