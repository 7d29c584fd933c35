package app.model2

import jc.b_2

/**
 * Rate, spread, amounts, fee, status and all timestamps are strings, so callers must parse them
 * and handle null or malformed text before arithmetic or date use.
 */
data class HistoryConversionItem(

    @b_2("internal_conversion_id")
    val internalConversionId: String? = null,

    @b_2("conversion_type")
    val conversionType: String? = null,

    @b_2("conversion_rate")
    val conversionRate: String? = null,

    @b_2("spread")
    val spread: String? = null,

    @b_2("amount_to")
    val amountTo: String? = null,

    @b_2("amount_from")
    val amountFrom: String? = null,

    @b_2("asset_from")
    val assetFrom: String? = null,

    @b_2("asset_to")
    val assetTo: String? = null,

    @b_2("updated_at")
    val updatedAt: String? = null,

    @b_2("submit_time")
    val submitTime: String? = null,

    @b_2("conversion_fee")
    val conversionFee: String? = null,

    @b_2("success_time")
    val successTime: String? = null,

    @b_2("status")
    val status: String? = null
)
