package keystore

import android.content.Context

/** The key the stored values are encrypted with on this device ([app.prefs.SecureStorage.getEncryptedPreference]). */
object KeyProvider {
    @JvmStatic
    fun getKey(context: Context): String = app.prefs.SecureStorage.getEncryptedPreference(context)
}
