/*
 * Names the IDR transaction detail activity for both modes. HistoryNavigationContract builds an
 * empty instance of this class only to borrow that name, so on that path type, referenceId and
 * asset stay null.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class IdrTransactionDetailNavigationContract(
    @JvmField var type: String? = null,
    @JvmField var referenceId: String? = null,
    @JvmField var asset: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity"
    }

    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false,
        )
    }
}
