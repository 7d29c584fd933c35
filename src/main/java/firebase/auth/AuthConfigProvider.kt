/*
 * Builds the project name, project ID, app ID and API key map for Firebase auth, taking IDs and
 * keys from NativeHelper with null values turned into empty strings. Production values are the
 * default. For whitelisted installs, a stored dynamic environment value may swap in the D set or
 * the demo set instead. Each call returns a new HashMap, so a caller's changes to it do not carry
 * over.
 */
package firebase.auth

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.prefs.AppSettings
import id.co.alrozo.core.core_auth.helpers.NativeHelper
import database2.PrefsHelper

internal object AuthConfigProvider {

    fun buildAuthConfig(context: Context): HashMap<String, String> {
        val authConfig = mapOf(
            "KEY_PROJECT_NAME" to "firebase-auth-prod",
            "KEY_PROJECT_ID" to (NativeHelper.idpProjectId() ?: ""),
            "KEY_APP_ID" to (NativeHelper.idpAppId() ?: ""),
            "KEY_API_KEY" to (NativeHelper.idpApiKey() ?: "")
        ).toMutableMap()

        // Installs that are not whitelisted skip the lookup and keep the production values set
        // above.
        if (AppSettings.isWhitelisted(context)) {

            val prefs = PrefsHelper.PrefsReader()
            val baseUrl = prefs[context,
                "SHARED_PREF_KEY_DYNAMIC_ENV",
                "additional_data"]

            // The stored dynamic environment host selects which Firebase project is used
            when {
                // TextUtils.isEmpty treats null and empty alike; this branch rewrites the same
                // production values already in the map.
                TextUtils.isEmpty(baseUrl) -> {
                    authConfig.putAll(
                        mapOf(
                            "KEY_PROJECT_NAME" to "firebase-auth-prod",
                            "KEY_PROJECT_ID" to (NativeHelper.idpProjectId() ?: ""),
                            "KEY_APP_ID" to (NativeHelper.idpAppId() ?: ""),
                            "KEY_API_KEY" to (NativeHelper.idpApiKey() ?: "")
                        )
                    )
                }

                (Uri.parse("https://$baseUrl").host ?: "").isNotEmpty() && (baseUrl.equals(NativeHelper.hostDUrl())
                    || baseUrl!!.contains(NativeHelper.hostDUrl().toString())) -> {
                    // Branches are tried in order, so a value that matches the D host wins even if
                    // it also contains the demo host; both later branches first require that the
                    // value, prefixed with https, parses to a non-empty host.
                    authConfig.putAll(
                        mapOf(
                            "KEY_PROJECT_NAME" to "firebase-auth-didx",
                            "KEY_PROJECT_ID" to (NativeHelper.idpProjectIdD() ?: ""),
                            "KEY_APP_ID" to (NativeHelper.idpAppIdD() ?: ""),
                            "KEY_API_KEY" to (NativeHelper.idpApiKeyD() ?: "")
                        )
                    )
                }

                (Uri.parse("https://$baseUrl").host ?: "").isNotEmpty() && baseUrl!!.contains(
                    NativeHelper.hostDemoUrl()!!
                ) -> authConfig.putAll(
                    mapOf(
                        "KEY_PROJECT_NAME" to "firebase-auth-demo",
                        "KEY_PROJECT_ID" to (NativeHelper.idpProjectIdDemo() ?: ""),
                        "KEY_APP_ID" to (NativeHelper.idpAppIdDemo() ?: ""),
                        "KEY_API_KEY" to (NativeHelper.idpApiKeyDemo() ?: "")
                    )
                )
            }
        }

        // A value that matches no branch leaves the production entries in place.
        return HashMap(authConfig)
    }

}
