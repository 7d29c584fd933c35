/*
 * Picks the pro or lite search screen from isPro and carries an isFilterAsset flag that defaults
 * to false. It keeps the base empty flag map.
 */
package app.navigation

data class SearchMarketNavigationContract(val isFilterAsset: Boolean = false) :
    NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return if (isPro)
            "id.co.alrozo.feature.search.pro.ui.SearchActivityPro"
        else
            "id.co.alrozo.feature.search.lite.ui.SearchActivityLite"
    }
}
