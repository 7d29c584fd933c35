/*
 * Sends three strings under one of three key sets chosen by variant: a 2FA request, security
 * settings flags, or a push notification. The field names fit only the 2FA case; elsewhere usage,
 * type and attempt carry the gauth, verify-2FA and biometric flags or the notification id, title
 * and body.
 */
package analytics.params

import java.util.HashMap

class NotificationParam(
    var usage: String,
    var type: String,
    var attempt: String,
    val variant: Int,
): BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        when (variant) {
            0 -> {
                params["ma_2fa_request_usage"] = usage
                params["ma_2fa_request_type"] = type
                params["ma_2fa_request_attempt"] = attempt
                return params
            }
            1 -> {
                params["ma_is_gauth_enabled"] = usage
                params["ma_is_need_verify_2fa"] = type
                params["ma_is_biometric_enabled"] = attempt
                return params
            }
            else -> {
                params["ma_push_notif_id"] = usage
                params["ma_push_notif_title"] = type
                params["ma_push_notif_body"] = attempt
                return params
            }
        }
    }
}
