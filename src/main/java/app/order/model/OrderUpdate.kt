/*
 * Gson model for one order status update, with JSON keys matching the property names in camelCase.
 */
package app.order.model

import com.google.gson.annotations.SerializedName

/**
 * All values, including quantities, price and transactionTime, are nullable Strings that default
 * to null, so any key missing from the payload leaves its property null.
 */
data class OrderUpdate(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null,
    @SerializedName("side")
    val side: String? = null,
    @SerializedName("origQty")
    val origQty: String? = null,
    @SerializedName("unfilledQty")
    val unfilledQty: String? = null,
    @SerializedName("executedQty")
    val executedQty: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("transactionTime")
    val transactionTime: String? = null,
    @SerializedName("clientOrderId")
    val clientOrderId: String? = null
)
