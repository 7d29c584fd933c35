/*
 * Argument-free contract to the deposit method list activity that relies on the inherited
 * validate.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep

@Keep
internal class DepoMethodListNavigationContract : NavigationContract() {
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity"
}
