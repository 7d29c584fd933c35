package trade2

import jc.b_2

/**
 * Price is non-null and defaults to the string "0", while amount defaults to null.
 */
data class DataOpenOrderModel(
    @b_2("price")
    var price: String = "0",
    @b_2("amount")
    var amount: String? = null
)
