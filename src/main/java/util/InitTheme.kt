package util

import android.content.Context
import database2.SharedPrefsCache
import id.co.alrozo.R
import preferences.UserPreferences

/**
 * Applies the stored app theme to [context] (the open-order widget's receiver does this before it
 * builds its views): light when no settings are stored or their white flag is set, else dark.
 */
fun initTheme(context: Context) {
    val settings = try {
        SharedPrefsCache.get(
            context, UserPreferences::class.java,
            "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
        ) as UserPreferences?
    } catch (e: Exception) {
        null
    }
    val isLightTheme = settings == null || settings.white == true
    context.setTheme(if (isLightTheme) R.style.LIGHT_THEME else R.style.DARK_THEME)
}
