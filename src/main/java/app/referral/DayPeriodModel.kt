/*
 * One key and value string pair from a referral day-period list.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class DayPeriodModel(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("value")
    var value: String? = null,
)
