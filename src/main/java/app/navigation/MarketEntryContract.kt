/*
 * Maps an integer type to one of four screens. validate builds its own flag map only for types 2
 * and 3.
 */
package app.navigation

// type selects the destination screen; types without own requirements use the default ones
class MarketEntryContract(val type: Int) : NavigationContract() {
    /**
     * Type 3 and any unlisted value, such as 9 or -1, open the withdraw account list.
     */
    override fun getDestinationClass(isPro: Boolean): String = when (type) {
        0 -> "id.co.alrozo.core.core_common.liveness.ui.intro.LivenessIntroGuidanceActivity"
        1 -> "id.co.alrozo.feature.news.ui.NewsActivity"
        2 -> "id.co.alrozo.usstock.market.market_search.ui.MarketSearchStockActivity"
        else -> "id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity"
    }

    /**
     * Types 0, 1 and any other unlisted value get the base empty map. So type 4 opens the same
     * screen as type 3 but without type 3's is_login and is_kyc_verified flags.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return when (type) {
            2 -> hashMapOf("is_login" to false)
            3 -> hashMapOf("is_login" to true, "is_kyc_verified" to true)
            else -> super.validate(isPro)
        }
    }
}
