package app.market.model

import java.io.Serializable
import jc.b_2

/**
 * Every value, including price and amount, is kept as a string.
 */
data class MarketTradesModel(
    @b_2("date")
    var date: String? = null,
    @b_2("price")
    var price: String? = null,
    @b_2("amount")
    var amount: String? = null,
    @b_2("tid")
    var tid: String? = null,
    @b_2("type")
    var type: String? = null
) : Serializable
