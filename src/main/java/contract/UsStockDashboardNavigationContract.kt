/*
 * Navigation contract with no arguments, whose validate always marks is_login and is_us_stock true
 * and whose destination ignores isNewOrb.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep

@Keep
class UsStockDashboardNavigationContract : NavigationContract() {

    override fun validate(isCheckHasKyc: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_us_stock" to true
        )
    }

    override fun getDestinationClass(isNewOrb: Boolean): String = "id.co.alrozo.usstock.main.ui.main.USStockMainActivity"
}
