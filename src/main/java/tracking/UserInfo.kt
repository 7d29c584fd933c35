package tracking

/**
 * Who the in-house monitor's test tools act for: the device's FCM token, the tracking identifier
 * and the (hashed) email, refreshed from preferences before the overlay is rebuilt.
 */
object UserInfo {
    @JvmStatic
    var fcmToken: String? = null

    @JvmStatic
    var identifier: String? = null

    @JvmStatic
    var email: String? = null
}
