/*
 * Opens the referral screen with an optional referral code, null by default, and flags is_login
 * true regardless of isPro.
 */
package app.navigation

class ReferralContract(val referralCode : String? = null) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true
        )
    }
}
