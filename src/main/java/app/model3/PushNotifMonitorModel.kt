package app.model3

import java.io.Serializable
import jc.b_2

/**
 * Only timestamp is numeric. Payload and deeplink are kept as raw strings.
 */
data class PushNotifMonitorModel(
        @b_2("type_mobile")
        var typeMobile: String? = null,
        @b_2("payload")
        var payload: String? = null,
        @b_2("deeplink")
        var deeplink: String? = null,
        @b_2("timestamp")
        var timestamp: Long? = null
) : Serializable
