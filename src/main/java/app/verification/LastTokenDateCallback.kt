package app.verification

import android.content.Context
import app.api4.ApiResponse
import database2.PrefsHelper
import plugin.LegacyPluginBase

/**
 * Once the FCM token has been exchanged, records when, so AppSettings.isFirebaseTokenExpired
 * counts from now.
 */
class LastTokenDateCallback(private val context: Context) : LegacyPluginBase<Void?>() {

    override fun onEventReady(response: ApiResponse<Void?>) {
        PrefsHelper.SharedPrefsCache.saveString(
            context,
            "SHARED_PREF_KEY_FIREBASETOKEN_LAST_SUCCEED_DATE",
            System.currentTimeMillis().toString(),
            "additional_data",
            null
        )
    }

    override fun onFailure(message: String?) {
    }
}
