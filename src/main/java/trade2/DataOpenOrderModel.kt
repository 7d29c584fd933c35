/*
 * One order-book price level; price defaults to "0", amount to null.
 */
package trade2

import com.google.gson.annotations.SerializedName

data class DataOpenOrderModel(
    @SerializedName("price")
    var price: String = "0",
    @SerializedName("amount")
    var amount: String? = null
)
