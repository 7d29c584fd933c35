/*
 * Opens the quick buy first-visit activity and passes an optional asset that defaults to null.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class QuickBuyNavigationContract(
    val asset: String? = null,
) : NavigationContract() {
    /**
     * Takes the same asset parameter as SetupQuickBuyNavigationContract but names a different
     * destination activity.
     */
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.quick_buy.ui.first_visit.FirstVisitActivity"
    }

    /**
     * isLogin\\boolean\\true
     * isKycVerified\\boolean\\true
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }
}
