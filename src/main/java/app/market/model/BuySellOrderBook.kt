/*
 * Holds one optional buy and one optional sell order-book entry.
 */
package app.market.model

/**
 * Both sides default to null, and the JvmOverloads constructor lets Java callers omit them.
 */
data class BuySellOrderBook @JvmOverloads constructor(
    val buy: DataOpenOrderModel? = null,
    val sell: DataOpenOrderModel? = null
)
