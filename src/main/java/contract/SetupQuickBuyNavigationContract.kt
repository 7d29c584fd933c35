/*
 * Opens the main quick buy activity with an optional asset that defaults to null.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class SetupQuickBuyNavigationContract(
    val asset: String? = null,
) : NavigationContract() {
    /**
     * Shares the asset parameter with QuickBuyNavigationContract, which targets the first-visit
     * activity instead.
     */
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.quick_buy.ui.QuickBuyActivity"
    }

    /**
     * isLogin\\boolean\\true
     * isKycVerified\\boolean\\true
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }
}
