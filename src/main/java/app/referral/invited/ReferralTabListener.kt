/*
 * Syncs tab styling with the chosen referral category: selecting a tab restyles it and publishes
 * its label to the view model, while unselecting only restyles.
 */
package app.referral.invited

import com.google.android.material.tabs.TabLayout
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralInvitedActivity

class ReferralTabListener(private val activity: ReferralInvitedActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            activity.styleTab(tab, it.isSelected)
            // Tab position indexes categories, so categories needs one entry per tab, in tab
            // order.
            activity.currentCategory = activity.categories[tab.position].label
            activity.viewModel.category.value = activity.currentCategory
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { activity.styleTab(tab, it.isSelected) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // No-op
    }
}
