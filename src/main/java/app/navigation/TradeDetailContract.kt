/*
 * Carries a mutable, nullable order ID to the trade detail screen and keeps the base empty flag
 * map.
 */
package app.navigation

class TradeDetailContract(var orderId : String? = null) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity"
    }
}
