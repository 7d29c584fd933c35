/*
 * Verification listener that ignores success and failure. On cancel it reads a stored first-visit
 * flag to choose between the setup quick buy contract and the regular one, then navigates with the
 * chosen contract's JSON.
 */
package app.home

import contract.QuickBuyNavigationContract
import contract.SetupQuickBuyNavigationContract
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import app.navigation2.NavigationHelper
import database2.PrefsHelper
import account.unlock.VerificationListener

internal class QuickBuyNavigator(private val fragment: HomeFragment) : VerificationListener {
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    override fun onCancel() {
        // A missing value becomes an empty string, and anything other than exactly "true" or
        // "false" parses to null, so both fall back to false; for example "TRUE" counts as not a
        // first visit and leads to QuickBuyNavigationContract("usdt").
        val isFirstVisit = PrefsHelper.SharedPrefsCache().getValue(
            fragment.hostContext,
            "SHARED_PREF_KEY_OBJECT_FIRST_VISIT_QUICK_BUY_USDT",
            "additional_data"
        ).orEmpty().toBooleanStrictOrNull() ?: false
        val navigationContract = if (isFirstVisit) {
            SetupQuickBuyNavigationContract()
        } else {
            QuickBuyNavigationContract("usdt")
        }
        NavigationHelper.navigateWithModel(
            fragment.hostContext,
            navigationContract.getDestinationClass(false),
            navigationContract.toJSON(),
            null
        )
    }
}
