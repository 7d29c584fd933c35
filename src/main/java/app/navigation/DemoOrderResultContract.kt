package app.navigation

/**
 * The demo order's result, as the confirmation screen fills it: text fields default to empty
 * strings, isFilled to null.
 */
class DemoOrderResultContract(
    val orderId: String? = "",
    val stockSymbol: String? = "",
    val symbol: String? = "",
    val typeString: String? = "",
    val stockAmount: String? = "",
    val imageLogo: String? = "",
    val isFilled: Boolean? = null
) : NavigationContract() {

    /** The same values under the names the demo result screen reads them by. */
    val price: String? get() = orderId
    val quantity: String? get() = stockSymbol
    val side: String? get() = typeString
    val orderType: String? get() = stockAmount
    val isDemo: Boolean? get() = isFilled

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }
}
