package app.navigation

/**
 * The demo order the confirmation page shows, as the demo trade page fills it: the stock's code,
 * the typed amount, the order side and the price it was placed at.
 */
class DemoOrderConfirmationContract(
    val orderId: String?,
    val currency: String,
    val sharedValue: String,
    val spotPrice: String?
) : NavigationContract() {

    /** The same values under the names the demo confirmation page reads them by. */
    val reference: String? get() = orderId
    val notional: String get() = currency
    val type: String get() = sharedValue
    val feeRate: String? get() = spotPrice

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.kyc.ui.demo.confirmation.DemoOrderConfirmationActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_us_stock" to true)
    }
}
