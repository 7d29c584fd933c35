package trade2

import java.io.Serializable
import jc.b_2

/**
 * Every field has a default, so omitted values leave null, or false for isDone. It implements
 * java.io.Serializable, so any added field type must be serializable too.
 */
data class BuySellResponse(@b_2("order_id")
                          val orderId: String? = null,
                          @b_2("receive")
                          val receive: String? = null,
                          @b_2("spend")
                          val spend: String? = null,
                          @b_2("fee")
                          val fee: String? = null,
                          @b_2("remain")
                          val remain: String? = null,
                          @b_2("worst_price")
                          val worst_price: String? = null,
                          @b_2("time")
                          val time: String? = null,
                          @b_2("is_done")
                          val isDone: Boolean = false): Serializable
