package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment
import kotlinx.coroutines.delay

// Waits one second, then refreshes the login view.
internal suspend fun refreshLoginViewAfterDelay(fragment: HomeFragment) {
    // If the coroutine is cancelled during the delay, the refresh never runs.
    delay(1000)

    fragment.refreshLoginView()
}
