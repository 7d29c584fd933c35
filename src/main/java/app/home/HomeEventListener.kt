/*
 * Handles dashboard and selection callbacks for the home fragment: hiding the progress indicator,
 * routing after a success, opening a help page for a selected item and reporting network errors.
 * Both success and network error call refreshActivity first. On success the route depends on the
 * nullable FeatureFlags.referralEnabled value.
 */
package app.home

import config.FeatureFlags
import dashboard.DashboardActionListener
import app.navigation.AppEntryContract
import app.navigation.ReferralContract
import id.co.alrozo.R
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import listener.SelectionListener
import app.navigation2.NavigationHelper
import toast.ToastHelper
import util.CommonHelpers

internal class HomeEventListener(private val fragment: HomeFragment) : DashboardActionListener, SelectionListener {
    override fun hideLoading() {
        fragment.setProgressVisible(false)
    }

    override fun onSuccess() {
        fragment.refreshActivity()
        val context = fragment.hostContext
        // The flag has three states: null and false both open the AppEntryContract(2) destination,
        // and only true opens the referral activity.
        val pepEnabledAlias = FeatureFlags.referralEnabled.value
        if (pepEnabledAlias == null) {
            val appEntryContract = AppEntryContract(2)
            NavigationHelper.navigateWithModel(context, appEntryContract.getDestinationClass(true), appEntryContract.toJSON(), null)
            return
        }
        if (pepEnabledAlias) {
            // referralData may be null, in which case ReferralContract receives null for the
            // referral value.
            val referralData = fragment.referralData
            NavigationHelper.navigateWithModel(
                context,
                "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity",
                ReferralContract(referralData?.get("referral")).toJSON(),
                null
            )
        } else {
            val appEntryContract = AppEntryContract(2)
            NavigationHelper.navigateWithModel(context, appEntryContract.getDestinationClass(true), appEntryContract.toJSON(), null)
        }
    }

    override fun onSelected(id: String, text: String) {
        // The help page opens for every selection; the banner click is tracked only when both id
        // and text are non-empty, so for example an empty text opens the page but skips tracking.
        CommonHelpers.openHelpPage(fragment.hostContext, id, null)
        if (!id.isNullOrEmpty() && text.isNotEmpty()) {
            fragment.trackBannerClick("ma_user_click_banner", text, id)
        }
    }

    override fun onNetworkError() {
        fragment.refreshActivity()
        // The message comes from the fragment's string resources and is shown after the activity
        // refresh.
        ToastHelper.showToast(fragment.hostContext, fragment.getString(R.string.generic_error_network), 102)
    }
}
