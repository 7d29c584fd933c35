/*
 * Applies a light or dark theme chosen from the activity's lightModeSelected flag, ignoring the
 * Boolean it is called with. It saves the choice into the settings object, asks both home screen
 * widgets to refresh, restarts the settings screen, then posts ThemeChangedEvent and records the
 * theme for analytics and confirmation.
 */
package app.settings3

import android.content.Intent
import app.eventbus.ThemeChangedEvent
import app.prefs.AppSettings
import database2.PrefsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import id.co.alrozo.feature.widget.ui.home.HomeWidgetDataReceiver
import id.co.alrozo.feature.widget.ui.openorder.OpenOrderWidgetDataReceiver
import kotlin.jvm.internal.Lambda

internal class ThemeToggleAction(val context: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {

            // Example: lightModeSelected true picks LIGHT_THEME, stores white as true and later
            // sets ma_theme_light to "true" and ma_theme_dark to "false".
            val theme = if (context.lightModeSelected) {
                id.co.alrozo.R.style.LIGHT_THEME
            } else {
                id.co.alrozo.R.style.DARK_THEME
            }

            // apply theme
            context.setTheme(theme)
            // Update Widget
            val prefs = AppSettings.loadSettingsObject(context)
            // If no settings object loads, the flag is not set but save is still called with null.
            prefs?.white = context.lightModeSelected
            // A failed save is only printed, so the theme change goes on.
            try {
                PrefsHelper.SharedPrefsObjectCache().save(context, "SHARED_PREF_KEY_OBJECT_SETTINGS", prefs, "additional_data", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val intent = Intent(context, HomeWidgetDataReceiver::class.java)
            intent.action = "ACTION_REFRESH"
            // Each widget receiver gets its own explicit broadcast with action ACTION_REFRESH.
            context.sendBroadcast(intent)

            val intentOpenOrders = Intent(context, OpenOrderWidgetDataReceiver::class.java)
            intentOpenOrders.action = "ACTION_REFRESH"
            context.sendBroadcast(intentOpenOrders)

            // Restart the activity
            context.finish()
            // A fresh SettingsAppActivity replaces the finished one, with fade animations in place
            // of the default transition.
            context.startActivity(Intent(context, SettingsAppActivity::class.java))
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Posted on every call, after the restart has been requested.
        EventBus.getDefault().post(ThemeChangedEvent())
        // This branch depends on lightModeSelected: false reports
        // the dark theme, true reports the light one.
        if (!context.lightModeSelected) {
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("ma_theme_dark", true.toString())
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("ma_theme_light", false.toString())
            SettingsAppActivity.showDarkModeConfirmation(context, "true")

            val message = context.resources.getString(id.co.alrozo.R.string.darkmode_analytics)
            SettingsAppActivity.logThemeToggle(context, message)
        } else {
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("ma_theme_dark", false.toString())
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("ma_theme_light", true.toString())
            SettingsAppActivity.showDarkModeConfirmation(context, "false")

            val message = context.resources.getString(id.co.alrozo.R.string.lightmode_analytics)
            SettingsAppActivity.logThemeToggle(context, message)
        }
    }
}
