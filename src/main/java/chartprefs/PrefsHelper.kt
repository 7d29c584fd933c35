package chartprefs

import android.content.Context
import android.content.SharedPreferences

/** The chart settings' preference stores (see database2.PrefsHelper). */
object PrefsHelper {
    @JvmStatic
    fun getPrefs(context: Context, storeName: String): SharedPreferences = database2.PrefsHelper.getPrefs(context, storeName)
}
