/*
 * Maps a channel id to one of three fixed channel kinds and builds a high-importance
 * NotificationChannel for it, with a custom sound for the general and transaction kinds.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import notification.util.NotificationUtils

sealed class PushChannel(val channelId: String) {
    object GeneralChannel : PushChannel("general")
    object TransactionChannel : PushChannel("transaction")
    object PushNotificationChannel : PushChannel("push notification")

    companion object {
        /**
         * Returns null below API 26, where notification channels do not exist. The channel is only
         * built here and is not registered with NotificationManager.
         */
        fun createNotificationChannel(context: Context, channelId: String?): NotificationChannel? {
            var notificationChannel: NotificationChannel? = null

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only the exact ids "transaction" and "general" match. Null or any other id, such
                // as "promo", becomes PushNotificationChannel with the id "push notification".
                val channel = when (channelId) {
                    "transaction" -> TransactionChannel
                    "general" -> GeneralChannel
                    else -> PushNotificationChannel
                }

                val name = "Push Notification ${channel.channelId}"
                val importance = NotificationManager.IMPORTANCE_HIGH

                // The channel id is also used as the name the user sees, and the longer "Push
                // Notification …" text goes into the description.
                notificationChannel = NotificationChannel(
                    channel.channelId,
                    channel.channelId,
                    importance
                ).apply {
                    description = name
                    // PushNotificationChannel never gets a setSound call, so it keeps the system
                    // default sound.
                    if (channel == GeneralChannel) {
                        setSound(
                            NotificationUtils.getRingtoneGeneralUri(context), audioAttributes
                        )
                    } else if (channel == TransactionChannel) {
                        setSound(
                            NotificationUtils.getTransactionalRingtoneUri(context), audioAttributes
                        )
                    }
                }
            }
            return notificationChannel
        }
    }
}
