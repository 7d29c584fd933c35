/*
 * Holds one open order's detail as nullable text fields, each filled from the serialized name on
 * its annotation, plus the order's fills in detailTransaction and its fee in transactionFee. From
 * order onward, a second group carries the detail in another layout: a nested response of this
 * same class, the fills as filledOrder, and the quote side, progress and amounts. timeStart,
 * timeEnd and baseCurrency have no storage of their own and reread createdOn, finishedOn and
 * symbol on each access. equals, hashCode and toString cover only the fields from frozenAsset
 * through transactionFee.
 */
package app.order.model

import jc.SerializedName

class OpenOrderDetailResponse {

    @SerializedName("frozen_asset")
    val frozenAsset: String? = null

    /**
     * Amounts are kept as text, so callers parse them themselves, and equality compares exact
     * text, meaning "1.0" and "1.00" differ.
     */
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

    @SerializedName("order_sequence")
    val orderSequence: String? = null

    @SerializedName("order_type")
    val orderType: String? = null

    @SerializedName("average_coin_price")
    val averageCoinPrice: String? = null

    /**
     * Compared in equals, hashed and printed by toString like the other fields; the detail screen
     * shows it as the order's pair.
     */
    @SerializedName("pair")
    val pair: String? = null

    @SerializedName("symbol")
    val symbol: String? = null

    @SerializedName("market")
    val market: String? = null

    @SerializedName("pair_ticker")
    val pairTicker: String? = null

    @SerializedName("display_name")
    val displayName: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("stop_price")
    val stopPrice: String? = null

    @SerializedName("side")
    val side: String? = null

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

    @SerializedName("detail_transaction")
    val detailTransaction: List<OrderFilled> = ArrayList()

    @SerializedName("transaction_fee")
    val transactionFee: TransactionFee? = null

    /** When the order was placed and closed, and its coin, under the names the detail screen reads them by. */
    val timeStart: String? get() = createdOn
    /**
     * Having no backing field, these carry no serialized name and never take part in equals,
     * hashCode or toString.
     */
    val timeEnd: String? get() = finishedOn
    val baseCurrency: String? get() = symbol

    /*
     * The open-order detail as the detail screen reads the answer: the order itself ([order], in
     * this same shape), its fills and its fee, and the order's quote side, progress and amounts.
     */
    @SerializedName("order")
    val order: OpenOrderDetailResponse? = null

    /**
     * Unlike detailTransaction this list is nullable, so callers must check it for null before
     * iterating.
     */
    @SerializedName("filled_order")
    val filledOrder: List<OrderFilled>? = null

    @SerializedName("pagging")
    val pagging: TransactionFee? = null

    @SerializedName("quote_currency")
    val quoteCurrency: String? = null

    @SerializedName("quote_asset")
    val quoteAsset: String? = null

    @SerializedName("ord_type")
    val ordType: String? = null

    @SerializedName("client_order_id")
    val clientOrderId: String? = null

    @SerializedName("price_average")
    val priceAverage: String? = null

    /**
     * The only numeric field here; the other progress value, filledPercentage, is text.
     */
    @SerializedName("percentage_filled_order")
    val percentageFilledOrder: Int? = null

    @SerializedName("cumulative_quantity")
    val cumulativeQuantity: String? = null

    @SerializedName("average_quantity")
    val averageQuantity: String? = null

    @SerializedName("unfilled_qty")
    val unfilledQty: String? = null

    @SerializedName("unfilled_idr")
    val unfilledIDR: String? = null

    @SerializedName("order_value")
    val orderValue: String? = null

    @SerializedName("trading_fee")
    val tradingFee: String? = null

    @SerializedName("trading_fee_idr")
    val tradingFeeIDR: String? = null

    @SerializedName("amount")
    val amount: String? = null

    /**
     * Some labels differ from the property names: totalOrder prints as totalOrderIdr,
     * orderSequence as orderCounter and averageCoinPrice as avgCoinPrice. Fields declared after
     * transactionFee are not printed.
     */
    override fun toString(): String =
        "OpenOrderDetailResponse(frozenAsset=${frozenAsset}, filledQuantity=${filledQuantity}, filledQuantityIdr=${filledQuantityIdr}, " +
            "filledQuantityusdt=${filledQuantityUsdt}, quantity=${quantity}, totalOrderIdr=${totalOrder}, totalOrderUsdt=${totalOrderUsdt}, " +
            "totalOrderFilledIdr=${totalOrderFilled}, totalOrderFilledUsdt=${totalOrderFilledUsdt}, finishedOn=${finishedOn}, " +
            "orderId=${orderId}, orderCounter=${orderSequence}, orderType=${orderType}, " +
            "avgCoinPrice=${averageCoinPrice}, pair=${pair}, symbol=${symbol}, " +
            "market=${market}, pairTicker=${pairTicker}, displayName=${displayName}, price=${price}, stopPrice=${stopPrice}, " +
            "side=${side}, status=${status}, createdOn=${createdOn}, unfilledQuantity=${unfilledQuantity}, " +
            "assetIcon=${assetIcon}, filledPercentage=${filledPercentage}, detailTransaction=$detailTransaction, transactionFee=$transactionFee" +
            ")"

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Two
     * responses that differ only in order, filledOrder or any other field after transactionFee
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenOrderDetailResponse) return false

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
        if (orderSequence != other.orderSequence) return false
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
        // List equality goes element by element through OrderFilled's equals, so the same fills in
        // a different order are unequal.
        if (detailTransaction != other.detailTransaction) return false
        if (transactionFee != other.transactionFee) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects get equal hashes. Each null adds
     * 0 before the next multiply by 31. Example: all strings null and detailTransaction empty
     * gives 0 through the strings, then 31 * 0 + 1 (an empty list hashes to 1) = 1, then 31 * 1 +
     * 0 for the null fee = 31.
     */
    override fun hashCode(): Int {
        var result = frozenAsset?.hashCode() ?: 0
        result = 31 * result + (filledQuantity?.hashCode() ?: 0)
        result = 31 * result + (filledQuantityIdr?.hashCode() ?: 0)
        result = 31 * result + (filledQuantityUsdt?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (totalOrder?.hashCode() ?: 0)
        result = 31 * result + (totalOrderUsdt?.hashCode() ?: 0)
        result = 31 * result + (totalOrderFilled?.hashCode() ?: 0)
        result = 31 * result + (totalOrderFilledUsdt?.hashCode() ?: 0)
        result = 31 * result + (finishedOn?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (orderSequence?.hashCode() ?: 0)
        result = 31 * result + (orderType?.hashCode() ?: 0)
        result = 31 * result + (averageCoinPrice?.hashCode() ?: 0)
        result = 31 * result + (pair?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (market?.hashCode() ?: 0)
        result = 31 * result + (pairTicker?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (stopPrice?.hashCode() ?: 0)
        result = 31 * result + (side?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (createdOn?.hashCode() ?: 0)
        result = 31 * result + (unfilledQuantity?.hashCode() ?: 0)
        result = 31 * result + (assetIcon?.hashCode() ?: 0)
        result = 31 * result + (filledPercentage?.hashCode() ?: 0)
        result = 31 * result + detailTransaction.hashCode()
        result = 31 * result + (transactionFee?.hashCode() ?: 0)
        return result
    }

}
