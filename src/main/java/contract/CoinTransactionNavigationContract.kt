/*
 * Navigation contract that routes to the coin transaction activity by class name and carries
 * asset, reference ID and type as plain Java fields through @JvmField.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep

@Keep
internal class CoinTransactionNavigationContract(
    @JvmField var asset: String? = null,
    @JvmField var referenceId: String? = null,
    @JvmField var type: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity"
}
