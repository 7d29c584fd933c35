package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class HistoryNavigationContract(
    @JvmField var type: String? = null,
    @JvmField var referenceId: String? = null,
    @JvmField var asset: String? = null,
    val historyTab: String = "0",
    var coinName: String? = null,
    var coinDisplayName: String? = null,
    val typeOrderTab: String? = TYPE_OPEN_ORDER,
    val pairId: String? = null,
    val sourcePage: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        if (type == WITHDRAW_IDR) {
            IdrTransactionDetailNavigationContract().getDestinationClass(isPro)
        } else {
            "id.co.alrozo.feature.fund.history.ui.HistoryActivity"
        }

    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false,
        )
    }

    companion object {
        private const val WITHDRAW_IDR = "withdraw_idr"
        const val TYPE_OPEN_ORDER = "open"
        const val TYPE_ORDER_HISTORY = "closed"
        const val PAGE_SUCCESS_TRADE_LITE = "success_trade_lite"
    }
}
