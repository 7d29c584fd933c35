/*
 * Gson-mapped alarm settings read from keys such as minimum_price_percentage and
 * maximum_price_multiply; the two numeric limits default to 1 and 100, and the other fields to
 * null.
 */
package app.bradaro

import com.google.gson.annotations.SerializedName

data class AlarmConfigResponse(
    @SerializedName("minimum_price_percentage")
    val minimumPricePercentage: Int = 1,
    @SerializedName("maximum_price_multiply")
    val maximumPriceMultiply: Int = 100,
    @SerializedName("max_alert_per_user")
    val maxAlertPerUser: Int? = null,
    @SerializedName("percentage_option")
    val percentageOption: List<Int>? = null,
    @SerializedName("notice")
    val notice: String?= null
)
