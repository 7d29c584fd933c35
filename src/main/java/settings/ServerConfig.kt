package settings

import jc.b_2

/**
 * Both fields stay null until set; realtimeEnabled has only a setter.
 */
class ServerConfig {
    @b_2("serverVersion")
    var serverVersion: Int? = null

    @b_2("isRealtimeEnable")
    private var realtimeEnabled: Boolean? = null

    fun setRealtimeEnabled(realtimeEnabled: Boolean?) {
        this.realtimeEnabled = realtimeEnabled
    }
}
