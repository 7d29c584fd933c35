/*
 * One entry of the HistoryNtaResponse activities list: an event with its name, type, description,
 * amount, symbol, activity id and date, all raw strings, plus a nested Asset.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HistoryNtaItem(

    @SerializedName("event_name")
    val eventName: String? = null,

    @SerializedName("event_type")
    val eventType: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("amount")
    val amount: String? = null,

    @SerializedName("symbol")
    val symbol: String? = null,

    @SerializedName("activity_id")
    val activityId: String? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("asset")
    val asset: Asset? = null
)
