package util

import android.content.Context
import app.prefs.AppSettings
import database2.PrefsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Kept apart from UtilObjects.kt: it hands on to the app mode setting, which the other helpers
 * there do not need.
 */

object DateFormatter {
    @JvmStatic fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic fun parseLong(value: String?): Long = value?.toLongOrNull() ?: 0L

    /** Encrypts the text with the given key, as stored preferences are written. */
    @JvmStatic fun encode(key: String, text: String): String = aa.AesCipher.encrypt(key, text)

    /** Switches the app to the given mode (crypto or US stock) and remembers it. */
    @JvmStatic fun applyMode(mode: Int, context: Context) {
        AppSettings.appMode = mode
        PrefsHelper.SharedPrefsCache.putString(context, "SHARED_PREF_APP_MODE", mode.toString(), "cache_data", null)
    }
}
