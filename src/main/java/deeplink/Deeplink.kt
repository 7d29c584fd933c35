package deeplink

import app.navigation.NavigationContract

/** Resolves a deep link and hands its screen to [performClick] (see app.deeplink.handleDeeplink). */
fun handleDeeplink(deeplink: String, performClick: (NavigationContract?) -> Unit): Unit =
    app.deeplink.handleDeeplink(deeplink, performClick)
