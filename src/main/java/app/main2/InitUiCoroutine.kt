/*
 * While the activity is resumed, drops all market socket subscriptions and re-shows the current
 * page's fragment when realtime updates are enabled.
 */
package app.main2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util.runIfAttached
import market.socket.MarketSocketManager
import preferences.UserPreferences
import database2.PrefsHelper

suspend fun initUi(activity: BaseMainActivity<*>) {
    // The block runs again each time the activity reaches RESUMED, and it is cancelled when the
    // activity falls below that state.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        var position = activity.currentPage
        MarketSocketManager.unsubscribeAll(activity)
        val settings: UserPreferences? = try {
            PrefsHelper.Storage().getObject(
                activity,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            ) as UserPreferences?
        } catch (e: Exception) {
            null
        }
        // Without stored settings the realtime updates stay on
        val isRealtimeEnabled = if (settings != null) settings.realtimeEnabled ?: false else true
        if (isRealtimeEnabled) {
            (activity.pagerAdapter?.getFragment(position) as? Fragment)?.let {
                // Only a fragment that runIfAttached finds attached gets onShow.
                it.runIfAttached(FragmentNotifyFallbackAction(activity.pagerAdapter!!, position))
            }
        }

    }
}
