package app.market.model

import java.io.Serializable
import jc.b_2

data class DataOpenOrderModel(
    @b_2("price")
    var price: String? = null,
    @b_2("amount")
    var amount: String? = null
) : Serializable {
    /**
     * Declared outside the constructor, so these have no b_2 key and are excluded from equals,
     * hashCode and copy.
     */
    var ratio = 0f
    var tag1 = ""
    var tag2 = ""
    var tag3 = ""
}
