package app.navigation

/**
 * Text fields default to empty strings except price, which defaults to null like isDemo.
 */
class DemoOrderResultContract(
    val symbol: String? = "",
    val quantity: String? = "",
    val price: String? = null,
    val side: String? = "",
    val orderType: String? = "",
    val orderId: String? = "",
    val isDemo: Boolean? = null
) : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }
}
