/*
 * Builds the string map of identity-provider settings (project name, project id, app id, API key
 * and client id) that load hands to its caller. The map starts from the production values returned
 * by NativeHelper. Only when AppSettings.isWhitelisted is true does it read a stored host from
 * preferences. A host that matches the D or demo host replaces every entry with that set's values.
 */
package authconfig

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import id.co.alrozo.core.core_auth.helpers.NativeHelper
import java.util.HashMap
import maps.MapUtils
import database2.PrefsHelper
import app.prefs.AppSettings
import strings.StringUtils

object AuthConfigs {

    /** The config map, under the name the sign-in helper reads it by. */
    fun load(context: Context): HashMap<String, String> = buildConfigMap(context)

    fun buildConfigMap(context: Context): HashMap<String, String> {
        val nativeHelper = NativeHelper
        // Each nullable NativeHelper getter falls back to an empty string, so the map never holds
        // a null value. These production entries are what is returned when the device is not
        // whitelisted or no host matches.
        val result = MapUtils.hashMapOf(
            "KEY_PROJECT_NAME" to "firebase-auth-prod",
            "KEY_PROJECT_ID" to (nativeHelper.idpProjectId() ?: ""),
            "KEY_APP_ID" to (nativeHelper.idpAppId() ?: ""),
            "KEY_API_KEY" to (nativeHelper.idpApiKey() ?: ""),
            "KEY_API_CLIENT_ID" to (nativeHelper.idpClientId() ?: "")
        )

        if (AppSettings.isWhitelisted(context)) {
            val host = PrefsHelper.PrefsReader().readString(
                context,
                "SHARED_PREF_KEY_DYNAMIC_ENV",
                "additional_data"
            )
            // A null or empty stored host puts the same production values again, so the result is
            // the same as the default map.
            if (TextUtils.isEmpty(host)) {
                result.putAll(
                    MapUtils.mapOf(
                        "KEY_PROJECT_NAME" to "firebase-auth-prod",
                        "KEY_PROJECT_ID" to (nativeHelper.idpProjectId() ?: ""),
                        "KEY_APP_ID" to (nativeHelper.idpAppId() ?: ""),
                        "KEY_API_KEY" to (nativeHelper.idpApiKey() ?: ""),
                        "KEY_API_CLIENT_ID" to (nativeHelper.idpClientId() ?: "")
                    )
                )
            } else {
                val deviceHost = Uri.parse("https://$host").host ?: ""
                // The raw stored host, not the parsed one, is compared with hostDUrl, first by
                // equality and then through textMatches. Because this test runs before the demo
                // test, the D set wins when both would match.
                if (
                    deviceHost.isNotEmpty() &&
                    (host == nativeHelper.hostDUrl() ||
                            StringUtils.textMatches(host, nativeHelper.hostDUrl().toString(), false))
                ) {
                    result.putAll(
                        MapUtils.mapOf(
                            "KEY_PROJECT_NAME" to "firebase-auth-didx",
                            "KEY_PROJECT_ID" to (nativeHelper.idpProjectIdD() ?: ""),
                            "KEY_APP_ID" to (nativeHelper.idpAppIdD() ?: ""),
                            "KEY_API_KEY" to (nativeHelper.idpApiKeyD() ?: ""),
                            "KEY_API_CLIENT_ID" to (nativeHelper.idpClientIdD() ?: "")
                        )
                    )
                } else if (deviceHost.isNotEmpty() &&
                    StringUtils.textMatches(host, nativeHelper.hostDemoUrl()!!, false)
                ) {
                    // Unlike the other sets, the demo set always writes an empty client id.
                    result.putAll(
                        MapUtils.mapOf(
                            "KEY_PROJECT_NAME" to "firebase-auth-demo",
                            "KEY_PROJECT_ID" to (nativeHelper.idpProjectIdDemo() ?: ""),
                            "KEY_APP_ID" to (nativeHelper.idpAppIdDemo() ?: ""),
                            "KEY_API_KEY" to (nativeHelper.idpApiKeyDemo() ?: ""),
                            "KEY_API_CLIENT_ID" to ""
                        )
                    )
                }
            }
        }
        // A non-empty host that matches neither branch leaves the production entries in place.
        return result
    }
}
