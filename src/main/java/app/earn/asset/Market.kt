package app.earn.asset

import jc.b_2

/**
 * All six fields are nullable strings, id included.
 */
data class Market(
    @b_2("base_currency")
    val baseCurrency: String?,
    @b_2("description")
    val description: String?,
    @b_2("id")
    val id: String?,
    @b_2("symbol")
    val symbol: String?,
    @b_2("table")
    val table: String?,
    @b_2("traded_currency")
    val tradedCurrency: String?,
)
