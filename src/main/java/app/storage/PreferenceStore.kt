package app.storage

import android.content.Context
import database2.PrefsAccess
import database2.PrefsHelper

/**
 * The app's preference readers under the names the API client imports; each reads the same
 * stores as [PrefsHelper.PrefsReader] and [PrefsHelper.SharedPrefsCache], key before store.
 */
class PreferenceStore {
    class PrefsReader : PrefsAccess() {
        companion object {
            @JvmStatic fun getString(context: Context?, key: String?, storeName: String?): String =
                PrefsHelper.PrefsReader.getString(context, key, storeName)
        }
    }

    class SharedPrefsCache : PrefsAccess() {
        companion object {
            @JvmStatic fun getString(context: Context?, key: String?, storeName: String?): String =
                PrefsHelper.SharedPrefsCache.getString(context, key, storeName)
        }
    }
}
