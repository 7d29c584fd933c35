/*
 * Carries device, country, IP address, login time and key values to the lock-account activity,
 * which is the same for both modes.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class LockAccountNavigationContract(
    @JvmField var device: String? = null,
    @JvmField var country: String? = null,
    @JvmField var ipAddress: String? = null,
    @JvmField var loginTime: String? = null,
    @JvmField var key: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.account.ui.lock_account.LockAccountActivity"

    /**
     * Only the is_login key is present, and no KYC key is set.
     */
    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }

}
