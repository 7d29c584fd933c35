/*
 * Top-level Gson wrapper whose only field is the nested alarms object.
 */
package app.bradaro

import com.google.gson.annotations.SerializedName

data class BradaRoResponse(
    @SerializedName("alarms")
    val alarms: AlarmsResponse? = null
)
