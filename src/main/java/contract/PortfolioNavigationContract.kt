/*
 * Routes to the portfolio activity with no arguments.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import java.util.HashMap

@Keep
class PortfolioNavigationContract : NavigationContract() {
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity"
    }

    /**
     * Unlike the order and quick buy contracts, sets is_kyc_verified to false while is_login stays
     * true.
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_kyc_verified" to false)
    }
}
