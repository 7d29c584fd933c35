package app.conversion

import jc.b_2

/**
 * Limits and fee stay strings; callers must parse them and handle null.
 */
data class ConversionConfigResponse(
    @b_2("min_idr") val minIdr: String? = null,
    @b_2("max_idr") val maxIdr: String? = null,
    @b_2("min_usd") val minUsd: String? = null,
    @b_2("max_usd") val maxUsd: String? = null,
    @b_2("conversion_fee") val conversionFee: String? = null
)
