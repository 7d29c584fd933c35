/*
 * Gson model of one order in the order list reply. Each JSON field maps to a nullable property,
 * and most are strings, including prices, quantities and timestamps. Only some fields are public.
 * Others are reached through the read-only getters at the end, and the rest stay private. The
 * typealias lets code refer to this type as OrderBooks.
 */
package market.order.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor. Gson uses it, so
 * the defaults hold for fields absent from the JSON: asset is an empty Asset rather than null
 * unless the reply sends null explicitly. Quantities arrive as text, e.g. qty "10" and filled_qty
 * "4", so they must be parsed before any arithmetic. As a data class, equals and copy cover all
 * fields, private ones included.
 */
data class OrderBook(
    @SerializedName("id")
    val id : String? = null,

    @SerializedName("client_order_id")
    val clientOrderId : String? = null,

    @SerializedName("created_at")
    val createdAt : String? = null,

    @SerializedName("updated_at")
    private val updatedAt : String? = null,

    @SerializedName("submitted_at")
    private val submittedAt : String? = null,

    @SerializedName("filled_at")
    private val filledAt : String? = null,

    @SerializedName("expired_at")
    private val expiredAt : String? = null,

    @SerializedName("canceled_at")
    private val canceledAt : String? = null,

    @SerializedName("failed_at")
    private val failedAt : String? = null,

    @SerializedName("replaced_at")
    private val replacedAt : String? = null,

    @SerializedName("replaced_by")
    private val replacedBy : String? = null,

    @SerializedName("replaces")
    private val replaces : String? = null,

    @SerializedName("asset_id")
    private val assetId : String? = null,

    @SerializedName("symbol")
    val symbol : String? = null,

    @SerializedName("asset_class")
    private val assetClass : String? = null,

    @SerializedName("notional")
    private val notional : String? = null,

    @SerializedName("qty")
    val qty : String? = null,

    @SerializedName("filled_qty")
    val filledQty : String? = null,

    @SerializedName("filled_avg_price")
    private val filledAvgPrice : String? = null,

    @SerializedName("order_class")
    private val orderClass : String? = null,

    @SerializedName("order_type")
    private val orderType : String? = null,

    @SerializedName("type")
    private val type : String? = null,

    @SerializedName("side")
    val side : String? = null,

    @SerializedName("time_in_force")
    private val timeInForce : String? = null,

    @SerializedName("limit_price")
    private val limitPrice : String? = null,

    @SerializedName("stop_price")
    private val stopPrice : String? = null,

    @SerializedName("status")
    val status : String? = null,

    @SerializedName("extended_hours")
    private val extendedHours : Boolean? = null,

    @SerializedName("legs")
    private val legs : String? = null,

    @SerializedName("trail_percent")
    private val trailPercent : String? = null,

    @SerializedName("trail_price")
    private val trailPrice : String? = null,

    @SerializedName("hwm")
    private val hwm : String? = null,

    @SerializedName("commission")
    private val commission : String? = null,

    @SerializedName("subtag")
    private val subtag : String? = null,

    @SerializedName("source")
    private val source : String? = null,

    @SerializedName("service_fee")
    private val serviceFee : String? = null,

    @SerializedName("asset")
    val asset : Asset? = Asset(),

    @SerializedName("purchase_amount")
    val purchaseAmount : String? = null,

    @SerializedName("order_method")
    private val orderMethod : String? = null,

    @SerializedName("purchase_amount_before_tax")
    val purchaseAmountBeforeTax : String? = null,
) {
    /** The order's [id], under the name the order list matches rows by. */
    val orderId: String? get() = id

    /** The filled share quantity (filled_qty) and the average fill price, as the order result screens read them. */
    val filledQuantity: String? get() = filledQty
    // Returns the private filledAvgPrice string unchanged, so callers must parse it. It is null
    // when the reply omits filled_avg_price.
    val averagePrice: String? get() = filledAvgPrice
}

/** An order of the account, under the name the order list reply declares it by: [OrderBook]. */
typealias OrderBooks = OrderBook
