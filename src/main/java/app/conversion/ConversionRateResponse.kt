/*
 * Maps the response whose conversion_rate_usd_idr key carries a buy and sell rate pair.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class ConversionRateResponse (
    @SerializedName("conversion_rate_usd_idr") val conversionRateUsdIdr : RateUSDIDR? = null
)
