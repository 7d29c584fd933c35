package app.conversion

import jc.b_2

/**
 * Every field, including amounts, rate and times, is a nullable string; callers parse values and
 * must cope with any missing field.
 */
data class ConversionStatusResponse(
    @b_2("internal_conversion_id") val internalConversionId: String? = null,
    @b_2("conversion_type") val conversionType: String? = null,
    @b_2("conversion_rate") val conversionRate: String? = null,
    @b_2("spread") val spread: String? = null,
    @b_2("amount_to") val amountTo: String? = null,
    @b_2("amount_from") val amountFrom: String? = null,
    @b_2("asset_to") val assetTo: String? = null,
    @b_2("updated_at") val updatedAt: String? = null,
    @b_2("submit_time") val submitTime: String? = null,
    @b_2("success_time") val successTime: String? = null,
    @b_2("status") val status: String? = null
)
