/*
 * Models where navigation leads: nowhere, to a deeplink string, or through a NavigationContract.
 */
package navigation

import app.navigation.NavigationContract

sealed interface NavigationRoute {
    object None : NavigationRoute
    data class Deeplink(val deeplink: String) : NavigationRoute
    data class Navigation(val navigation: NavigationContract) : NavigationRoute
}
