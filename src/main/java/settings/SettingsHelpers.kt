package settings

import android.content.Context

/** The app's language code: [app.prefs.AppSettings.getLanguage2]. */
fun getLanguage2(context: Context): String = app.prefs.AppSettings.getLanguage2(context)

/** Whether the stored settings ask for the light theme: [app.dialog3.AppHelper.isSettingEnabled]. */
fun isSettingEnabled(context: Context): Boolean = app.dialog3.AppHelper.isSettingEnabled(context)

/** Applies a stored session mode: [app.prefs.AppSettings.applyConfigChange]. */
fun applyConfigChange(value: Int, context: Context) = app.prefs.AppSettings.applyConfigChange(value, context)

/** Flags of the current session that live only in memory. */
object SessionFlags {
    /** Set when the login ran on the canary session engine. */
    @JvmStatic
    var isCanarySession: Boolean = false
}
