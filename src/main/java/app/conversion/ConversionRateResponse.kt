package app.conversion

import jc.b_2

/**
 * Null when conversion_rate_usd_idr is absent; buy and sell are held in RateUSDIDR.
 */
data class ConversionRateResponse (
    @b_2("conversion_rate_usd_idr") val conversionRateUsdIdr : RateUSDIDR? = null
)
