/*
 * Gson model of server settings: serverVersion, plus the JSON key isRealtimeEnable held in a
 * private field that other code can only set.
 */
package settings

import com.google.gson.annotations.SerializedName

class ServerConfig {
    @SerializedName("serverVersion")
    var serverVersion: Int? = null

    @SerializedName("isRealtimeEnable")
    private var realtimeEnabled: Boolean? = null

    fun setRealtimeEnabled(realtimeEnabled: Boolean?) {
        this.realtimeEnabled = realtimeEnabled
    }
}
