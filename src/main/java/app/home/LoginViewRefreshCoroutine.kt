/*
 * Waits 1000 ms, then calls the fragment's refreshHome, like refreshHomeAfterDelay.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.loginViewRefresh() {
    delay(1_000)
    refreshHome()
}
