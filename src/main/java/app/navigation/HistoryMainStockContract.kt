/*
 * Opens the stock history screen with an optional filter string and a historyTab that defaults to
 * "0" and cannot be null.
 */
package app.navigation

class HistoryMainStockContract(val filter: String? = null, val historyTab: String = "0") : NavigationContract() {

    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity"
    }

    /**
     * Flags only is_login true.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }

}
