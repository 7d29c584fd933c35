package app.navigation3.state

import app.navigation.NavigationContract
import navigation.NavigationRoute

/**
 * Builds the pending routes NavigationManager keeps (NavigationRoute) under the name the deep
 * link and conversion handlers use.
 */
object NavigationState {
    @Suppress("FunctionName")
    fun Navigation(navigation: NavigationContract): NavigationRoute = NavigationRoute.Navigation(navigation)
}
