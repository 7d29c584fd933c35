/*
 * Carries optional staking screen values as a navigation data class, with every field defaulting
 * to null except the false detail flag, and both overrides returning constants.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep

@Keep
data class StakingTransactionActivityContract(
    val iconLogo: String? = null,
    val asset: String? = null,
    val precision: String? = null,
    val name: String? = null,
    val apy: String? = null,
    val availableAsset: String? = null,
    val bondingPeriod: String? = null,
    val unbondingPeriod: String? = null,
    val unit: String? = null,
    val minimumStaking: String? = null,
    val maintenance: String? = null,
    val assetID: String? = null,
    val symbol: String? = null,
    val desc: String? = null,
    val confirmationText: String? = null,
    val fromAsssetDetail: Boolean = false
) : NavigationContract() {
    /**
     * Ignores isCheckHasKyc, so the result is always is_login and is_kyc_not_verified mapped to
     * true.
     */
    override fun validate(isCheckHasKyc: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_not_verified" to true
        )
    }

    /**
     * Returns the same class name whatever isNewOrb is.
     */
    override fun getDestinationClass(isNewOrb: Boolean): String =
        "id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity"
}
