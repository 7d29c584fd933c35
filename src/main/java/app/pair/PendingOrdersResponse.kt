package app.pair

import jc.b_2
import java.io.Serializable

/**
 * Either list may be null on its own, so one can be present without the other.
 */
class PendingOrdersResponse(@b_2("pending_orders") val pendingOrders: ArrayList<DetailListOpenOrder>? = null,
                            @b_2("pending_stop_orders") val pendingStopOrders: ArrayList<PendingStopOrder>? = null) : Serializable
