package prefs

import android.content.Context
import database2.PrefsAccess

/** The app's shared-preference stores, under the name the pro trade screen reads its caches by. */
class AppPrefs {

    /** Cached responses (such as the market list): [database2.PrefsHelper.SharedPrefsCache]. */
    class ResponseCache : PrefsAccess() {
        companion object {
            @JvmStatic
            fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, storeName: String?): T? =
                database2.PrefsHelper.SharedPrefsCache.getObject(context, cls, key, storeName)
        }
    }
}
