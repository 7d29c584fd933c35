package prefs

import android.content.Context
import database2.PrefsAccess

/** The cached settings store, under the name the pro market screens read the app mode from. */
class SharedPrefStore {

    /** Reads of the cached settings: [database2.PrefsHelper.SharedPrefsCache]. */
    class Builder : PrefsAccess() {
        companion object {
            @JvmStatic
            fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, storeName: String?): T? =
                database2.PrefsHelper.SharedPrefsCache.getObject(context, cls, key, storeName)
        }
    }
}
