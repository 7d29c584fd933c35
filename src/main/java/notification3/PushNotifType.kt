/*
 * Two singleton push notification kinds, each exposing its fixed string as value.
 */
package notification3

sealed class PushNotifType(val value: String) {
    object PushSlipperyType : PushNotifType("PUSH_NOTIF_SLIPPERY")
    object PushNewsType : PushNotifType("PUSH_NOTIF_NEWS")
}
