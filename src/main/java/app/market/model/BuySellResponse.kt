/*
 * Gson-mapped result of placing a buy or sell order, covering the amounts received, spent and
 * remaining, the fee, the worst price and completion.
 */
package app.market.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every field is private, so no code outside this class reads them. Each string defaults to null
 * and isDone defaults to false.
 */
data class BuySellResponse(
    @SerializedName("order_id")
    private val orderId: String? = null,
    @SerializedName("receive")
    private val receive: String? = null,
    @SerializedName("spend")
    private val spend: String? = null,
    @SerializedName("fee")
    private val fee: String? = null,
    @SerializedName("remain")
    private val remain: String? = null,
    @SerializedName("worst_price")
    private val worst_price: String? = null,
    @SerializedName("time")
    private val time: String? = null,
    @SerializedName("is_done")
    private val isDone: Boolean = false
) : Serializable
