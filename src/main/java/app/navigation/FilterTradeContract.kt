/*
 * Passes optional status, asset, type and a Long start/end range to the trade-history filter
 * screen. All fields default to null, so any subset can be sent and Gson drops the unset ones.
 */
package app.navigation

class FilterTradeContract(
    val status: String? = null,
    val asset: String? = null,
    val startDate: Long? = null,
    val type: String? = null,
    val endDate: Long? = null
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity"
    }

    /**
     * Only is_login is flagged, independent of isPro.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }
}
