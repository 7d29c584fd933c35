package network.support

import android.content.Context
import android.text.TextUtils
import id.co.alrozo.core.core_api.helpers.NativeHelper
import database2.PrefsHelper

/**
 * Resolves the server URL, preferring a dynamic env override stored in preferences.
 */
object DynamicEnvResolver {
    @JvmStatic
    fun resolveBaseUrl(context: Context): String {
        val hostUrl = NativeHelper.hosturl() ?: ""
        val dynamicEnv = PrefsHelper.getString(context, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data") ?: ""
        // A non-empty dynamic env in preferences wins. Otherwise the native host URL is used, or
        // an empty string if that is null.
        return if (!TextUtils.isEmpty(dynamicEnv)) dynamicEnv else hostUrl
    }
}
