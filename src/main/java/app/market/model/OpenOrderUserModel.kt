package app.market.model

import app.pair.DetailListOpenOrder
import app.pair.PendingStopOrder
import java.io.Serializable
import jc.b_2

/**
 * Pending and stop orders default to empty lists, not null.
 */
data class OpenOrderUserModel(
    @b_2("pending_orders")
    val list: ArrayList<DetailListOpenOrder> = arrayListOf(),
    @b_2("pending_stop_orders")
    val listStop: ArrayList<PendingStopOrder> = arrayListOf()
) : Serializable
