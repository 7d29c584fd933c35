/*
 * Holds one entry of HistoryConversionResponse.conversions: a conversion from assetFrom to assetTo
 * with its rate, spread, fee, amounts, timestamps and status. Every value, numeric ones included,
 * is kept as the JSON string, so callers parse numbers and times themselves.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so a key missing from the JSON leaves that field null.
 */
data class HistoryConversionItem(

    @SerializedName("internal_conversion_id")
    val internalConversionId: String? = null,

    @SerializedName("conversion_type")
    val conversionType: String? = null,

    @SerializedName("conversion_rate")
    val conversionRate: String? = null,

    @SerializedName("spread")
    val spread: String? = null,

    @SerializedName("amount_to")
    val amountTo: String? = null,

    @SerializedName("amount_from")
    val amountFrom: String? = null,

    @SerializedName("asset_from")
    val assetFrom: String? = null,

    @SerializedName("asset_to")
    val assetTo: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("submit_time")
    val submitTime: String? = null,

    @SerializedName("conversion_fee")
    val conversionFee: String? = null,

    @SerializedName("success_time")
    val successTime: String? = null,

    @SerializedName("status")
    val status: String? = null
)
