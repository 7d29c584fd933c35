/*
 * Gson maps the conversion limits and fee from snake_case JSON keys; each field stays a nullable
 * string and is null when its key is missing.
 */
package app.conversion

import com.google.gson.annotations.SerializedName

data class ConversionConfigResponse(
    @SerializedName("min_idr") val minIdr: String? = null,
    @SerializedName("max_idr") val maxIdr: String? = null,
    @SerializedName("min_usd") val minUsd: String? = null,
    @SerializedName("max_usd") val maxUsd: String? = null,
    @SerializedName("conversion_fee") val conversionFee: String? = null
)
