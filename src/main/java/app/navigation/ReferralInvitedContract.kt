/*
 * Carries an optional referral code and the invitee's name and email to the invited screen. All
 * three default to null, and only is_login is flagged.
 */
package app.navigation

class ReferralInvitedContract(
    val referralCode: String? = null,
    val inviteeName: String? = null,
    val inviteeEmail: String? = null
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralInvitedActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true
        )
    }
}
