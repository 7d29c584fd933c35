/*
 * Holds one order record as it is decoded from or encoded to JSON with kotlinx.serialization, with
 * each property bound to a snake_case key through SerialName. Prices, quantities, fees and
 * timestamps stay as raw strings, and extendedHours is the only Boolean, so any parsing of numbers
 * or dates is left to the code that reads them.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes to null instead of
 * failing. The nested asset object goes through its own serializer. The var properties (notional,
 * qty, filledQty, status, commission, serviceFee and both purchase amounts) can be changed in
 * place after decoding, while the rest stay fixed.
 */
@Serializable
data class Order(
    @SerialName("symbol") val symbol: String? = null,
    @SerialName("notional") var notional: String? = null,
    @SerialName("cancel_requested_at") val cancelRequestedAt: String? = null,
    @SerialName("submitted_at") val submittedAt: String? = null,
    @SerialName("canceled_at") val canceledAt: String? = null,
    @SerialName("filled_avg_price") val filledAvgPrice: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("replaced_at") val replacedAt: String? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
    @SerialName("asset_id") val assetId: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("stop_price") val stopPrice: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("legs") val legs: String? = null,
    @SerialName("asset") val asset: Asset? = null,
    @SerialName("commission") var commission: String? = null,
    @SerialName("id") val id: String? = null,
    @SerialName("purchase_amount_before_tax") var purchaseAmountBeforeTax: String? = null,
    @SerialName("order_type") val orderType: String? = null,
    @SerialName("client_order_id") val clientOrderId: String? = null,
    @SerialName("side") val side: String? = null,
    @SerialName("filled_qty") var filledQty: String? = null,
    @SerialName("replaces") val replaces: String? = null,
    @SerialName("asset_class") val assetClass: String? = null,
    @SerialName("service_fee") var serviceFee: String? = null,
    @SerialName("trail_price") val trailPrice: String? = null,
    @SerialName("limit_price") val limitPrice: String? = null,
    @SerialName("replaced_by") val replacedBy: String? = null,
    @SerialName("time_in_force") val timeInForce: String? = null,
    @SerialName("purchase_amount") var purchaseAmount: String? = null,
    @SerialName("trail_percent") val trailPercent: String? = null,
    @SerialName("extended_hours") val extendedHours: Boolean? = null,
    @SerialName("qty") var qty: String? = null,
    @SerialName("order_method") val orderMethod: String? = null,
    @SerialName("filled_at") val filledAt: String? = null,
    @SerialName("failed_at") val failedAt: String? = null,
    @SerialName("order_class") val orderClass: String? = null,
    @SerialName("status") var status: String? = null,
    @SerialName("hwm") val hwm: String? = null,
)
