package pushdata

import tracking.UserInfo

/** The values a test push is sent for, as the push monitor names them: those [UserInfo] holds. */
object PushNotificationData {
    val fcmToken: String? get() = UserInfo.fcmToken
    val hashEmail: String? get() = UserInfo.email
    val userId: String? get() = UserInfo.identifier
}
