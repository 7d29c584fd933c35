/*
 * Carries one response's open orders and stop orders as two separate nullable lists.
 */
package app.pair

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PendingOrdersResponse(@SerializedName("pending_orders") val pendingOrders: ArrayList<DetailListOpenOrder>? = null,
                            @SerializedName("pending_stop_orders") val pendingStopOrders: ArrayList<PendingStopOrder>? = null) : Serializable
