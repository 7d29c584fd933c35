package prefs

import android.content.Context

/** Reads of the app's shared-preference stores, under the name the pro market list uses. */
object SharedPrefsHelper {
    /** The object stored under [key] in [storeName] (Gson JSON), or null: [database2.PrefsHelper.SharedPrefsCache]. */
    @JvmStatic
    fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, storeName: String?): T? =
        database2.PrefsHelper.SharedPrefsCache.getObject(context, cls, key, storeName)
}
