/*
 * Handles AppsFlyer deep link results: on FOUND, the deep link value is split into comma-separated
 * key:value pairs, and the resulting map is turned into a URI, then a screen, which is set on
 * NavigationManager.navigationState. NOT_FOUND and error results leave navigation unchanged.
 */
package app.analytics2

import app.deeplink.buildDeeplinkUri
import app.deeplink.resolveScreen
import app.navigation3.NavigationManager
import app.navigation3.state.NavigationState
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class DeepLinkHandler : DeepLinkListener{
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLinkObj: DeepLink = deepLinkResult.deepLink
                // Any exception from parsing or resolving is swallowed without logging, so a
                // malformed link simply does not navigate.
                try {
                    deepLinkObj.toString()
                    val deepLinkStr = deepLinkObj.getDeepLinkValue()
                    // A null or empty deep link value skips navigation entirely.
                    if(!deepLinkStr.isNullOrEmpty()) {
                        // For example, "screen:wallet, coin:btc" gives screen=wallet and coin=btc
                        // after trimming; a repeated key keeps its last value.
                        deepLinkStr.split(",")
                            .filter { it.contains(":") }
                            .associate {
                                val parts = it.split(":", limit = 2)
                                // A value keeps any further ':'. A pair without ':' is skipped.
                                parts[0].trim() to parts[1].trim()
                            }.also { defaultDeepLinkParams ->
                                defaultDeepLinkParams.toMap().also { map ->
                                    map.buildDeeplinkUri().resolveScreen()?.also {
                                        NavigationManager.navigationState.set(NavigationState.Navigation(it))
                                    }
                                }
                            }

                    }
                }catch (e: Exception){
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
            }
            else -> {
                deepLinkResult.error?.toString()
            }
        }
    }
}
