package app.navigation

/**
 * The market search screen's contract for the Java callers: the same fields and destinations as
 * [SearchMarketNavigationContract], which Java cannot reach through an alias.
 */
class SearchMarketContract(val isFilterAsset: Boolean = false) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        SearchMarketNavigationContract(isFilterAsset).getDestinationClass(isPro)
}
