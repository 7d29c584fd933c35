/*
 * Gson maps each snake_case JSON key onto a camelCase property, except worst_price, which keeps
 * its name. Implementing java.io.Serializable lets the whole result pass through Java
 * serialization.
 */
package trade2

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Any key missing from
 * the JSON therefore keeps its default: null for the strings and false for isDone.
 */
data class BuySellResponse(@SerializedName("order_id")
                          val orderId: String? = null,
                          @SerializedName("receive")
                          val receive: String? = null,
                          @SerializedName("spend")
                          val spend: String? = null,
                          @SerializedName("fee")
                          val fee: String? = null,
                          @SerializedName("remain")
                          val remain: String? = null,
                          @SerializedName("worst_price")
                          val worst_price: String? = null,
                          @SerializedName("time")
                          val time: String? = null,
                          @SerializedName("is_done")
                          val isDone: Boolean = false): Serializable
