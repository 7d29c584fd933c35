/*
 * Carries an optional asset, amount and price as strings to the conversion form. Amount and price
 * default to "0" and "0.0" when omitted, but an explicit null stays null.
 */
package app.navigation

class ConversionContract(
    val asset: String? = null,
    val amount: String? = "0",
    val price: String? = "0.0"
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity"
    }


    /**
     * Flags is_login and is_us_stock true and is_kyc_verified false.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false,
            "is_us_stock" to true
        )
    }
}
