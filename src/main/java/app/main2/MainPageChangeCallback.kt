/*
 * Reacts to pager page changes by blocking disabled pages and recording the new page. It resets
 * market socket subscriptions, shows the page's fragment when realtime is on, syncs the bottom
 * navigation, and posts an EventBus marker for pages 1 and 2.
 */
package app.main2

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.EmptyMarker
import app.eventbus.SecondPageMarker
import app.util.runIfAttached
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation
import market.socket.MarketSocketManager
import preferences.UserPreferences
import database2.PrefsHelper
import org.greenrobot.eventbus.EventBus

class MainPageChangeCallback(
    private val activity: BaseMainActivity<*>,
    private val navigation: CustomBottomNavigation
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // A disabled page moves the pager back to the position held in the view model's liveData,
        // if any, and skips every step below.
        if (!activity.isPageEnabled(position)) {
            val restorePosition = activity.viewModel.liveData.value
            restorePosition?.let { activity.mainViewPager.setCurrentItem(it) }
            return
        }

        // The view model and currentPage are updated before the unsubscribe, so later readers see
        // the new page.
        activity.viewModel.mutableLiveData.value = position
        super.onPageSelected(position)
        activity.currentPage = position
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
                it.runIfAttached(FragmentNotifyAction(activity.pagerAdapter!!, position))
            }
        }
        navigation.setSelectedItem(position)
        // Only positions 1 and 2 post a marker: SecondPageMarker for 1 and EmptyMarker for 2.
        when (position) {
            1 -> EventBus.getDefault().post(SecondPageMarker())
            2 -> EventBus.getDefault().post(EmptyMarker())
        }
    }
}
