/*
 * Serializable, Gson-mapped record of a received push: its type, payload, deeplink and a nullable
 * Long timestamp, all defaulting to null.
 */
package app.model3

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PushNotifMonitorModel(
        @SerializedName("type_mobile")
        var typeMobile: String? = null,
        @SerializedName("payload")
        var payload: String? = null,
        @SerializedName("deeplink")
        var deeplink: String? = null,
        @SerializedName("timestamp")
        var timestamp: Long? = null
) : Serializable
