/*
 * Maps an integer type to one of four screen class names and a matching flag map, and isPro is
 * ignored in both methods.
 */
package app.navigation

// type selects both the destination screen and its access requirements
class AppEntryContract(val type: Int) : NavigationContract() {

    /**
     * Any type outside 0..2, negatives included, takes the else branch, so type 5 opens the KYC
     * main screen.
     */
    override fun getDestinationClass(isPro: Boolean): String = when (type) {
        0 -> "id.co.alrozo.core.core_common.chatroom.ChatRoomActivity"
        1 -> "id.co.alrozo.feature.auth.ui.login.LoginActivity"
        2 -> "id.co.alrozo.feature.account.ui.setting_account.referral_old.ReferralOldActivity"
        else -> "id.co.alrozo.usstock.kyc.ui.main.KycMainActivity"
    }

    /**
     * Types 0 and 1 share the same map, and every unlisted type also adds is_us_stock.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> = when (type) {
        0 -> hashMapOf("is_login" to false)
        1 -> hashMapOf("is_login" to false)
        2 -> hashMapOf("is_login" to true)
        else -> hashMapOf("is_login" to true, "is_us_stock" to true)
    }
}
