/*
 * Holds an optional url, title, reference and token for the deposit web view. All four are vars,
 * so they can be set after construction and before toJSON.
 */
package app.navigation

class DepositWebViewContract(
    var url: String? = null,
    var title: String? = null,
    var reference: String? = null,
    var token: String? = null
) : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.wallet_idr.ui.deposit.binding_account.DepositWebViewActivity"
    }

    /**
     * Both flags are true here, unlike the conversion contract, which sets is_kyc_verified false.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true
        )
    }

}
