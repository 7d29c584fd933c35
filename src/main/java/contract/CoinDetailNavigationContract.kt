/*
 * Navigation contract that names a fund detail activity class as its destination and carries coin
 * display fields to it.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep
import java.util.HashMap

@Keep
internal class CoinDetailNavigationContract(
    @JvmField var asset: String? = "",
    @JvmField var type: String? = "",
    var displayName: String? = "",
    val fullName: String? = null,
    val isNds: Boolean = false,
    val isMaintenance: Boolean = false,
    val ndsInfo: String = "",
    var icon: String? = "",
    var iconPng: String? = "",
) : NavigationContract() {
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity"

    /**
     * The checkCompleteProfile argument is ignored, and the returned map always requires both
     * login and KYC verification.
     */
    override fun validate(checkCompleteProfile: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true
        )
    }

}
