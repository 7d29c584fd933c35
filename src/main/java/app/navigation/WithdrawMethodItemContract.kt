/*
 * Holds a mutable, nullable method code and name for the withdraw method item screen, and flags
 * both is_login and is_kyc_verified true.
 */
package app.navigation

class WithdrawMethodItemContract(
    var methodCode: String? = null,
    var methodName: String? = null
) : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity"
    }

    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to true
        )
    }

}
