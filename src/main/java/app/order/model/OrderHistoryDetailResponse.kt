/*
 * Holds the detail of one order in history as Gson parses it from JSON. Amounts, prices, dates and
 * labels stay raw strings, the individual fills come in as OrderFilled items and the fee comes in
 * as a TransactionFee. Every field is named in toString, equals and hashCode, so two responses are
 * equal only when all 29 fields match, including the nested fill list and fee. A field added to
 * the class must be added to all three methods so that equal objects keep hashing alike.
 */
package app.order.model

import com.google.gson.annotations.SerializedName

class OrderHistoryDetailResponse {

    @SerializedName("frozen_asset")
    val frozenAsset: String? = null

    @SerializedName("filled_quantity")
    val filledQuantity: String? = null

    @SerializedName("filled_quantity_idr")
    val filledQuantityIdr: String? = null

    @SerializedName("filled_quantity_usdt")
    val filledQuantityUsdt: String? = null

    @SerializedName("quantity")
    val quantity: String? = null

    @SerializedName("total_order")
    val totalOrder: String? = null

    @SerializedName("total_order_usdt")
    val totalOrderUsdt: String? = null

    @SerializedName("total_order_filled")
    val totalOrderFilled: String? = null


    @SerializedName("total_order_filled_usdt")
    val totalOrderFilledUsdt: String? = null

    @SerializedName("finished_on")
    val finishedOn: String? = null

    @SerializedName("order_id")
    val orderId: String? = null

    @SerializedName("order_type")
    val orderType: String? = null

    @SerializedName("average_coin_price")
    val averageCoinPrice: String? = null

    /**
     * Private, like price below, so no code outside this class can read it; it matters only for
     * toString, equals and hashCode.
     */
    @SerializedName("pair")
    private val pair: String? = null

    @SerializedName("symbol")
    val symbol: String? = null

    @SerializedName("market")
    val market: String? = null

    @SerializedName("pair_ticker")
    val pairTicker: String? = null

    @SerializedName("display_name")
    val displayName: String? = null

    @SerializedName("price")
    private val price: String? = null

    @SerializedName("stop_price")
    val stopPrice: String? = null

    @SerializedName("side")
    val side: String? = null

    /**
     * Raw status string from the JSON that takes part in equality, so two snapshots of the same
     * order with different statuses are not equal.
     */
    @SerializedName("status")
    val status: String? = null

    @SerializedName("created_on")
    val createdOn: String? = null

    @SerializedName("unfilled_quantity")
    val unfilledQuantity: String? = null

    @SerializedName("asset_icon")
    val assetIcon: String? = null

    @SerializedName("filled_percentage")
    val filledPercentage: String? = null

    /**
     * Starts as an empty list, so when the JSON has no detail_transaction key callers get an empty
     * list rather than null; each element is read with the OrderFilled field names.
     */
    @SerializedName("detail_transaction")
    val detailTransaction: List<OrderFilled> = ArrayList()



    /**
     * Stays null when the key is absent; its part in equality and hashing comes from
     * TransactionFee's own equals and hashCode.
     */
    @SerializedName("transaction_fee")
    val transactionFee: TransactionFee? = null

    @SerializedName("source")
    val source: String? = null


    override fun toString(): String {
        // Labels here do not all match field names: totalOrder prints as totalOrderIdr,
        // totalOrderFilled as totalOrderFilledIdr, averageCoinPrice as avgCoinPrice and
        // filledQuantityUsdt as filledQuantityusdt, so log searches must use the printed labels.
        return "OrderHistoryDetailResponse(frozenAsset=$frozenAsset, filledQuantity=$filledQuantity, " +
            "filledQuantityIdr=$filledQuantityIdr, filledQuantityusdt=$filledQuantityUsdt, " +
            "quantity=$quantity, totalOrderIdr=$totalOrder, totalOrderUsdt=$totalOrderUsdt, " +
            "totalOrderFilledIdr=$totalOrderFilled, totalOrderFilledUsdt=$totalOrderFilledUsdt, " +
            "finishedOn=$finishedOn, orderId=$orderId, orderType=$orderType, " +
            "avgCoinPrice=$averageCoinPrice, pair=$pair, symbol=$symbol, market=$market, " +
            "pairTicker=$pairTicker, displayName=$displayName, price=$price, " +
            "stopPrice=$stopPrice, side=$side, status=$status, createdOn=$createdOn, " +
            "unfilledQuantity=$unfilledQuantity, assetIcon=$assetIcon, filledPercentage=$filledPercentage, " +
            "detailTransaction=$detailTransaction, transactionFee=$transactionFee, source=$source)"
    }


    /**
     * Compares field by field with ==, which treats two nulls as equal and returns false at the
     * first difference; detailTransaction is compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderHistoryDetailResponse) return false
        if (frozenAsset != other.frozenAsset) return false
        if (filledQuantity != other.filledQuantity) return false
        if (filledQuantityIdr != other.filledQuantityIdr) return false
        if (filledQuantityUsdt != other.filledQuantityUsdt) return false
        if (quantity != other.quantity) return false
        if (totalOrder != other.totalOrder) return false
        if (totalOrderUsdt != other.totalOrderUsdt) return false
        if (totalOrderFilled != other.totalOrderFilled) return false
        if (totalOrderFilledUsdt != other.totalOrderFilledUsdt) return false
        if (finishedOn != other.finishedOn) return false
        if (orderId != other.orderId) return false
        if (orderType != other.orderType) return false
        if (averageCoinPrice != other.averageCoinPrice) return false
        if (pair != other.pair) return false
        if (symbol != other.symbol) return false
        if (market != other.market) return false
        if (pairTicker != other.pairTicker) return false
        if (displayName != other.displayName) return false
        if (price != other.price) return false
        if (stopPrice != other.stopPrice) return false
        if (side != other.side) return false
        if (status != other.status) return false
        if (createdOn != other.createdOn) return false
        if (unfilledQuantity != other.unfilledQuantity) return false
        if (assetIcon != other.assetIcon) return false
        if (filledPercentage != other.filledPercentage) return false
        if (detailTransaction != other.detailTransaction) return false
        if (transactionFee != other.transactionFee) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, and null
        // fields add 0 through Kotlin's nullable hashCode. For example, if only frozenAsset were
        // set, with hash 5, the result would be 5 times 31 to the 28th power, with Int overflow
        // wrapping silently.
        var result = frozenAsset.hashCode()
        result = 31 * result + filledQuantity.hashCode()
        result = 31 * result + filledQuantityIdr.hashCode()
        result = 31 * result + filledQuantityUsdt.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + totalOrder.hashCode()
        result = 31 * result + totalOrderUsdt.hashCode()
        result = 31 * result + totalOrderFilled.hashCode()
        result = 31 * result + totalOrderFilledUsdt.hashCode()
        result = 31 * result + finishedOn.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + orderType.hashCode()
        result = 31 * result + averageCoinPrice.hashCode()
        result = 31 * result + pair.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + market.hashCode()
        result = 31 * result + pairTicker.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + stopPrice.hashCode()
        result = 31 * result + side.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + createdOn.hashCode()
        result = 31 * result + unfilledQuantity.hashCode()
        result = 31 * result + assetIcon.hashCode()
        result = 31 * result + filledPercentage.hashCode()
        // The list hash depends on element order and on each OrderFilled's hashCode, matching the
        // order-sensitive list comparison in equals.
        result = 31 * result + detailTransaction.hashCode()
        result = 31 * result + transactionFee.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
