/*
 * Verification callback for quick buy. On cancel it opens either the quick buy setup screen or the
 * USDT quick buy screen; success and failure do nothing.
 */
package app.home.actions

import account.unlock.VerificationListener
import app.navigation2.NavigationHelper
import contract.QuickBuyNavigationContract
import contract.SetupQuickBuyNavigationContract
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import database2.PrefsHelper

class QuickBuyActions(private val fragment: HomeFragment) : VerificationListener.VerificationCallback {

    override fun onCancel() {
        // Reads a stored string flag. Only the exact text "true" marks a first visit; null,
        // "false", or other text such as "True" leads to the regular quick buy.
        val firstTime = PrefsHelper.SharedPrefsCache().getString(
            fragment.hostContext,
            "SHARED_PREF_KEY_OBJECT_FIRST_VISIT_QUICK_BUY_USDT",
            "additional_data"
        )?.toBooleanStrictOrNull() == true

        val contract = if (firstTime) SetupQuickBuyNavigationContract()
        else QuickBuyNavigationContract("usdt")

        // The chosen contract supplies both the destination class and the JSON model.
        NavigationHelper.navigateWithModel(fragment.hostContext, contract.getDestinationClass(false), contract.toJSON(), null)
    }

    override fun onSuccess() {}
    override fun onFailure(message: String) {}
}
