package app.market.model

import java.io.Serializable
import jc.b_2

/**
 * All fields are private and default when absent from construction; isDone defaults to false, the
 * rest to null.
 */
data class BuySellResponse(
    @b_2("order_id")
    private val orderId: String? = null,
    @b_2("receive")
    private val receive: String? = null,
    @b_2("spend")
    private val spend: String? = null,
    @b_2("fee")
    private val fee: String? = null,
    @b_2("remain")
    private val remain: String? = null,
    @b_2("worst_price")
    private val worst_price: String? = null,
    @b_2("time")
    private val time: String? = null,
    @b_2("is_done")
    private val isDone: Boolean = false
) : Serializable
