/*
 * Gson reply wrapper for the orders list, null when the JSON omits it.
 */
package market.order.model

import com.google.gson.annotations.SerializedName

data class OrderBooksResponse(
    @SerializedName("orders")
    val orders: List<OrderBooks>? = null
)
