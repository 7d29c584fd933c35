/*
 * Sends an optional value string to the market detail screen and flags is_login true, and isPro
 * plays no part.
 */
package app.navigation

class MarketDetailStockContract(val value: String? = null) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true
        )
    }

}
