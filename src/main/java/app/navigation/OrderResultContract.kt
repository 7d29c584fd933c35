/*
 * Carries an order's symbol, quantity, price, side, order type, ID and demo flag to the order
 * result screen. Text fields default to empty strings, except price, which defaults to null like
 * isDemo.
 */
package app.navigation

class OrderResultContract(
    val symbol: String? = "",
    val quantity: String? = "",
    val price: String? = null,
    val side: String? = "",
    val orderType: String? = "",
    val orderId: String? = "",
    val isDemo: Boolean? = null
) : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.trade.ui.result.OrderResultActivity"
    }

    /**
     * Flags only is_login, whatever isPro is.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true)
    }
}
