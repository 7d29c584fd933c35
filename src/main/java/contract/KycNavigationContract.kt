/*
 * Leads to the KYC intro activity in both modes, carrying an optional liveness analytics type.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class KycNavigationContract(
    val analyticsLivenessType: String? = null
) : NavigationContract() {

    /**
     * Uses the is_kyc_not_verified key rather than is_kyc_verified, together with is_login.
     */
    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_not_verified" to true
        )
    }

    override fun getDestinationClass(isPro: Boolean): String = "id.co.alrozo.feature.kyc.ui.intro.DrameVoActivity"

}
