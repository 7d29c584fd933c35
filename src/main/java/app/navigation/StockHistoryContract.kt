/*
 * Carries an optional trade ID to the stock history screen and flags only is_login, independent of
 * isPro.
 */
package app.navigation

class StockHistoryContract(val tradeId: String? = null) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }
}
