/*
 * Receives AppsFlyer conversion data and, only on a first launch attributed as non-organic, turns
 * it into a screen that is set on NavigationManager.navigationState. When deep_link_value is
 * present it is parsed into a key-value map; otherwise the whole conversion map is used. The
 * remaining callbacks only log or do nothing.
 */
package app.analytics2

import android.util.Log
import app.deeplink.buildDeeplinkUri
import app.deeplink.resolveScreen
import app.navigation3.NavigationManager
import app.navigation3.state.NavigationState
import com.appsflyer.AppsFlyerConversionListener

class ConversionListener : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        conversionData?.also { extractKeys ->
            try {
                // Both checks ignore case; a missing af_status becomes the string "null" and
                // fails, so organic or repeat launches never navigate.
                if (extractKeys["is_first_launch"]?.toString().equals("true", true)
                    && extractKeys["af_status"].toString().equals("Non-organic", true)
                ) {
                    extractKeys.toString()
                    if ((extractKeys["deep_link_value"]?.toString() ?: "").isNotEmpty()) {
                        val deepLinkValue = extractKeys["deep_link_value"]?.toString() ?: ""
                        if (deepLinkValue.isNotEmpty()) {
                            // For example, "screen:market, pair:btc:idr" gives screen=market and
                            // pair=btc:idr; keys and values are trimmed, and a repeated key keeps
                            // its last value.
                            deepLinkValue.split(",")
                                .filter { it.contains(":") }
                                .associate {
                                    val parts = it.split(":", limit = 2)
                                    // A part without ':' is skipped, and a value keeps any further
                                    // ':'.
                                    parts[0].trim() to parts[1].trim()
                                }
                                .also { defaultDeepLinkParams ->
                                    defaultDeepLinkParams.toMap().also { map ->
                                        map.buildDeeplinkUri().resolveScreen()?.also {
                                            NavigationManager.navigationState.set(NavigationState.Navigation(it))
                                        }
                                    }
                                }
                        }
                    } else {
                        // Without deep_link_value, the raw conversion map builds the URI itself;
                        // navigation happens only when resolveScreen returns a screen.
                        extractKeys.buildDeeplinkUri().resolveScreen()?.also {
                            NavigationManager.navigationState.set(NavigationState.Navigation(it))
                        }
                    }
                }

            }catch (e: Exception) {
                // A failure while parsing or resolving only prints its stack trace, so it ends
                // this navigation attempt without reaching the SDK.
                e.printStackTrace()
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {

    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        // Each attribution entry is only logged at warning level; the list that map returns is
        // discarded.
        attributionData?.map { entry ->
            // Print attribution data to logcat
            Log.w("AppsFlyerOneLinkSimApp", "onAppOpen_attribute: ${entry.key} = ${entry.value}")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {

    }
}
