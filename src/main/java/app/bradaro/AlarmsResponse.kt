package app.bradaro

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable. An absent list stays null rather than empty.
 */
data class AlarmsResponse(
    @SerializedName("rows")
    val rows: Int? = null,
    @SerializedName("list_price")
    val listPrice: List<BradaRoModel>? = null
) {
    /** [rows] (the user's alarm count) and [listPrice] under the names the alarm list reads. */
    val totalAlarm: Int? get() = rows
    val alarmList: List<BradaRoModel>? get() = listPrice
}
