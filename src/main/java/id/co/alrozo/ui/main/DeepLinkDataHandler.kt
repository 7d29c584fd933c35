/*
 * Turns an attribution deep-link payload into a URI, resolves it to a screen, and stores the
 * result as the pending navigation request. If no screen resolves, nothing is stored and any
 * earlier pending request is kept.
 */
package id.co.alrozo.ui.main

import tracking.DeepLinkDataListener as PushListener
import app.navigation3.NavigationManager
import navigation.NavigationRoute
import app.deeplink.buildDeeplinkUri
import app.deeplink.resolveScreen

class DeepLinkDataHandler : PushListener {
    override fun onDeepLinkData(data: Map<String, Any?>) {

        data.toMutableMap()
            .buildDeeplinkUri()
            .resolveScreen()
            ?.let {
                val request = NavigationRoute.Navigation(it)
                // Only records the request; the actual navigation happens wherever
                // pendingNavigationRequest is read.
                NavigationManager.pendingNavigationRequest.set(request)
            }
    }
}
