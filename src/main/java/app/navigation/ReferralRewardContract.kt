/*
 * Passes an optional reward ID, name and amount, with the amount kept as a string, to the reward
 * screen. Every field defaults to null, and is_login is flagged true.
 */
package app.navigation

class ReferralRewardContract(
    val rewardId: String? = null,
    val rewardName: String? = null,
    val rewardAmount: String? = null
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true
        )
    }
}
