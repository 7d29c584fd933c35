/*
 * Receives an unread count and passes it straight to the fragment to redraw the notification icon.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

class BadgeCountObserver(private val fragment: HomeFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.updateNotificationIcon(count)
    }
}
