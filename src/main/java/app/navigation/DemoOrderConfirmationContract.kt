package app.navigation

/**
 * Unlike the result contracts, notional and type are required non-null. symbol and reference may
 * be null.
 */
class DemoOrderConfirmationContract(
    val symbol: String?,
    val notional: String,
    val type: String,
    val reference: String?
) : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.kyc.ui.demo.confirmation.DemoOrderConfirmationActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to true, "is_us_stock" to true)
    }
}
