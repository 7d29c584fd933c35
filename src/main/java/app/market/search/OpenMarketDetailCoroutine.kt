/*
 * Suspends while NavigationManager opens the given market-detail contract from the search
 * activity, and returns that call's result.
 */
package app.market.search

import app.navigation3.NavigationManager
import contract.MarketDetailNavigationContract
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite

suspend fun openMarketDetailCoroutine(
    activity: SearchActivityLite,
    contract: MarketDetailNavigationContract
) = NavigationManager.openNavigation(activity, contract)
