/*
 * A user's open orders, split into regular pending orders and pending stop orders.
 */
package app.market.model

import app.pair.DetailListOpenOrder
import app.pair.PendingStopOrder
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty rather than null.
 */
data class OpenOrderUserModel(
    @SerializedName("pending_orders")
    val list: ArrayList<DetailListOpenOrder> = arrayListOf(),
    @SerializedName("pending_stop_orders")
    val listStop: ArrayList<PendingStopOrder> = arrayListOf()
) : Serializable
