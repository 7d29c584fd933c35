/*
 * Holds one row of an open-order list as nullable text fields filled from their serialized names.
 * The price field is private, so outside code sees it only through toString. equals, hashCode and
 * toString all cover the same twelve fields, including price.
 */
package app.order.model

import jc.SerializedName

class OpenOrderResponse {

    @SerializedName("order_id")
    val orderId: String? = null

    @SerializedName("created_on")
    val createdOn: String? = null

    @SerializedName("order_type")
    val orderType: String? = null

    @SerializedName("side")
    val side: String? = null

    @SerializedName("symbol")
    val symbol: String? = null

    @SerializedName("asset_icon")
    val assetIcon: String? = null

    @SerializedName("quantity")
    val quantity: String? = null

    @SerializedName("market")
    val market: String? = null

    @SerializedName("pair_ticker")
    val pairTicker: String? = null

    @SerializedName("total_order")
    val totalOrder: String? = null

    @SerializedName("total_order_usdt")
    val totalOrderUsdt: String? = null

    /**
     * Private and never read inside the class except by toString, equals and hashCode, so two rows
     * with different prices are unequal even though callers cannot read either price.
     */
    @SerializedName("price")
    private val price: String? = null

    override fun toString(): String =
        "OpenOrderResponse(orderId=${orderId}, createdOn=${createdOn}, orderType=${orderType}, " +
            "side=${side}, symbol=$symbol, assetIcon=$assetIcon, quantity=$quantity, market=$market, " +
            "pairTicker=${pairTicker}, totalOrder=$totalOrder, totalOrderUsdt=$totalOrderUsdt, price=$price)"


    /**
     * Checks identity first, then each field in declaration order, returning false at the first
     * difference. A null field equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenOrderResponse) return false

        if (orderId != other.orderId) return false
        if (createdOn != other.createdOn) return false
        if (orderType != other.orderType) return false
        if (side != other.side) return false
        if (symbol != other.symbol) return false
        if (assetIcon != other.assetIcon) return false
        if (quantity != other.quantity) return false
        if (market != other.market) return false
        if (pairTicker != other.pairTicker) return false
        if (totalOrder != other.totalOrder) return false
        if (totalOrderUsdt != other.totalOrderUsdt) return false
        if (price != other.price) return false

        return true
    }

    /**
     * Uses the same twelve fields as equals, multiplying by 31 before each one and counting a null
     * as 0. Example: with only orderId set to "a" (hash 97), the result is 97 times 31 to the
     * eleventh power, wrapping in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (createdOn?.hashCode() ?: 0)
        result = 31 * result + (orderType?.hashCode() ?: 0)
        result = 31 * result + (side?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (assetIcon?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (market?.hashCode() ?: 0)
        result = 31 * result + (pairTicker?.hashCode() ?: 0)
        result = 31 * result + (totalOrder?.hashCode() ?: 0)
        result = 31 * result + (totalOrderUsdt?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

}
