/*
 * Argument-free navigation contract for the DCA dashboard activity, whose validate map requires
 * both login and KYC verification.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep
import java.util.HashMap

@Keep
class DcaNavigationContract : NavigationContract() {
    /**
     * isMain is ignored, so the same class name is returned either way.
     */
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity"

    override fun validate(checkCompleteProfile: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true
        )
    }
}
