package formatting

import aa.AesCipher
import android.content.Context
import app.prefs.AppSettings
import dates.DateFormats

/** Dates, the stored values' encryption (see [AesCipher]) and the lite (0) or pro (1) mode. */
object DateFormatter : DateFormats() {
    fun encrypt(key: String, text: String): String = AesCipher.encrypt(key, text)

    /** Keeps [mode] as the session's and the stored settings' lite/pro mode. */
    fun setMode(mode: Int, context: Context) = AppSettings.applyConfigChange(mode, context)
}
