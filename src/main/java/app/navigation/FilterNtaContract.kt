/*
 * Passes optional status, asset, type and a Long start/end range to the NTA filter screen. Every
 * field defaults to null, and Gson omits nulls by default, so a bare contract's JSON holds only
 * what was set.
 */
package app.navigation

class FilterNtaContract(
    val status: String? = null,
    val asset: String? = null,
    val startDate: Long? = null,
    val type: String? = null,
    val endDate: Long? = null
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String {
        return "id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity"
    }

    /**
     * Only is_login is flagged, whatever isPro is.
     */
    override fun validate(isPro: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
        )
    }
}
