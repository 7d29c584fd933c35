package prefs

import android.content.Context
import database2.PrefsAccess
import database2.SuccessListener

/** Stores of the app's shared preferences, under the names the login and start screens use. */
class Preferences {

    /** Session flags, such as whether the session runs on the canary engine. */
    class SessionState : PrefsAccess() {
        fun setCanaryFlag(context: Context?, key: String?, value: String?, storeName: String?, listener: SuccessListener?) =
            put(context, key, value, storeName, listener)
    }

    /** General reads and writes of one store. */
    class PrefsHelper : PrefsAccess()

    /** The cached settings, such as the app mode. */
    class SharedPrefsCache : PrefsAccess() {
        companion object {
            @JvmStatic
            fun getString(context: Context?, key: String?, storeName: String?): String =
                database2.PrefsHelper.SharedPrefsCache.getString(context, key, storeName)
        }
    }
}
