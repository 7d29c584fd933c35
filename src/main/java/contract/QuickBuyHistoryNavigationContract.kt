/*
 * Opens the quick buy history list with no arguments. Declaring validate before
 * getDestinationClass changes nothing, because both are overrides.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class QuickBuyHistoryNavigationContract : NavigationContract() {
    /**
     * isLogin\\boolean\\true
     * isKycVerified\\boolean\\true
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to true)
    }

    /**
     * The target is a class-name string, so a renamed or moved activity is not caught at compile
     * time.
     */
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryActivity"
    }
}
