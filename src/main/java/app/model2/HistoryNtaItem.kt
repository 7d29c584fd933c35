package app.model2

import jc.b_2

/**
 * Amount and date are strings; asset nests an Asset whose fields may all be null.
 */
data class HistoryNtaItem(

    @b_2("event_name")
    val eventName: String? = null,

    @b_2("event_type")
    val eventType: String? = null,

    @b_2("description")
    val description: String? = null,

    @b_2("amount")
    val amount: String? = null,

    @b_2("symbol")
    val symbol: String? = null,

    @b_2("activity_id")
    val activityId: String? = null,

    @b_2("date")
    val date: String? = null,

    @b_2("asset")
    val asset: Asset? = null
)
