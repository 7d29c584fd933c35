/*
 * Runnable that writes a language name into the settings screen's language row, sets the process
 * default locale and the application resources' locale from the stored language setting, and then
 * replaces the settings activity with a fresh instance. After that it posts a LanguageChangedEvent
 * on the default EventBus and hides the activity's loading indicator.
 */
package app.settings3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import accountbinding.ActivitySettingsAppBinding;
import events.LanguageChangedEvent;
import app.prefs.AppSettings;
import kotlin.jvm.internal.Intrinsics;

import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity;

import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

public final class ApplyLocaleRunnable implements Runnable {
    public final SettingsAppActivity settingsActivity;
    public final String name;

    public ApplyLocaleRunnable(SettingsAppActivity activity, String name) {
        this.settingsActivity = activity;
        this.name = name;
    }

    // Shows the chosen language, applies its locale and restarts the settings screen.
    @Override
    public final void run() {
        SettingsAppActivity activity = this.settingsActivity;
        String name = this.name;
        int initialState = SettingsAppActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        ActivitySettingsAppBinding settingsBinding = (ActivitySettingsAppBinding) activity.getBinding();
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.languageItem.setExtraViewText(name);
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The locale comes from the stored setting read through AppSettings, not from name, which
        // only feeds the row text, so the setting must already hold the new language when this
        // runs or the old locale is applied again.
        String language2 = AppSettings.getLanguage2(activity);
        Locale locale = new Locale(language2);
        Locale.setDefault(locale);
        Resources resources = applicationContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // The configuration object returned by the application resources is changed in place, so
        // strings loaded after this, including by the restarted screen, resolve in the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Finishing and then starting the same activity class rebuilds the screen with the new
        // strings, and the zero transition resources suppress both animations so the swap appears
        // as a redraw.
        activity.finish();
        activity.startActivity(new Intent(activity, SettingsAppActivity.class));
        activity.overridePendingTransition(0, 0);
        // Subscribers learn of the change only after the restart has been requested, and the
        // loading indicator is hidden last.
        EventBus.getDefault().post(new LanguageChangedEvent());
        activity.dismissLoading();
    }
}
