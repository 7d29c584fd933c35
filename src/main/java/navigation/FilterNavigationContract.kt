package navigation

import app.navigation.NavigationContract

/**
 * Opens the conversion history filter with the current filter: the date range (epoch
 * milliseconds), the stock, and the status and type, each as shown and as the API takes it.
 */
open class FilterNavigationContract(
    val startDate: Long? = null,
    val endDate: Long? = null,
    val stockSymbol: String? = null,
    val statusDisplayName: String? = null,
    val statusParamApi: String? = null,
    val typeDisplayName: String? = null,
    val typeParamApi: String? = null
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity"
}

/** The same filter contract, under the name the conversion history's filter button builds it by. */
class CoinDetailCallback(
    startDate: Long?,
    endDate: Long?,
    stockSymbol: String?,
    statusDisplayName: String?,
    statusParamApi: String?,
    typeDisplayName: String?,
    typeParamApi: String?
) : FilterNavigationContract(
    startDate, endDate, stockSymbol, statusDisplayName, statusParamApi, typeDisplayName, typeParamApi
)
