/*
 * Picks the pro or lite main activity by isPro, and validate sets is_login to false and leaves out
 * any KYC key.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class MarketListNavigationContract : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String =
        if (isPro) "id.co.alrozo.feature.main.pro.MainActivity" else "id.co.alrozo.feature.main.lite.MainActivity"

    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to false
        )
    }

}
