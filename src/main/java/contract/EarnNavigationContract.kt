/*
 * Carries optional earn-screen values and names one fixed destination activity, the same for pro
 * and lite modes.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class EarnNavigationContract(
    val callFrom: String? = null,
    val tabIndex: Int = 0,
    val asset: String? = null,
    val unit: String? = null,
) : NavigationContract() {
    /**
     * Requires login but not KYC verification, and ignores isPublic.
     */
    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false,
        )
    }

    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.earn.ui.EarnActivity"
}
