/*
 * Describes one conversion as the server reports it, from rates and amounts to timestamps and
 * status. All eleven fields are nullable strings, so callers must parse numbers and times
 * themselves, and a missing JSON key leaves its field null.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class ConversionStatusResponse(
    @SerializedName("internal_conversion_id") val internalConversionId: String? = null,
    @SerializedName("conversion_type") val conversionType: String? = null,
    @SerializedName("conversion_rate") val conversionRate: String? = null,
    @SerializedName("spread") val spread: String? = null,
    @SerializedName("amount_to") val amountTo: String? = null,
    @SerializedName("amount_from") val amountFrom: String? = null,
    @SerializedName("asset_to") val assetTo: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("submit_time") val submitTime: String? = null,
    @SerializedName("success_time") val successTime: String? = null,
    @SerializedName("status") val status: String? = null
)
