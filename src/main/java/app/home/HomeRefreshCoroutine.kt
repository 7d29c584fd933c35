/*
 * Suspends for 1000 ms, then refreshes the home fragment; it must be called from a coroutine.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.refreshHomeAfterDelay() {
    delay(1_000)
    refreshHome()
}
