/*
 * Handles Firebase Cloud Messaging pushes. Each message's data map is remapped by the first
 * analytics provider that claims it and recorded in the push monitor log. Unless it is an
 * uninstall-tracking ping, it is then checked for a user match, a news link or a deep link, and
 * against the user's notification setting. An eligible payload is shown only if its hash differs
 * from the last one shown; lastPayloadHash holds that hash, and a main-thread task clears it
 * later. A shown payload gets a channel and sound from its jingle, a rotating ID, an analytics
 * event and an entry in the realtime log, while new tokens go to the push and attribution SDKs.
 */
package id.co.alrozo.core.core_notification

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import android.app.NotificationManager
import android.app.PendingIntent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.attribution.AppsFlyerTracker
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import app.featureflags.FeatureFlagKeys
import formatter.AssertFormatter
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib
import app.logs.AppLogger
import app.model3.PushMessage
import app.model3.PushNotifMonitorModel
import app.push.token.NotificationPreferences
import notification.util.NotificationUtils
import analytics.params.NotificationParam
import analytics.params.RequestValues
import preferences.UserPreferences
import database2.PrefsHelper
import app.push.PushChannel
import app.prefs.SessionState
import app.util.ViewFinder

class NotificationService : FirebaseMessagingService() {
    private var gson: Gson = Gson()
    /**
     * Hash of the last payload shown; null means the next payload counts as new.
     */
    private var lastPayloadHash: String? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper after each new payload, so an identical push can be shown again
     * once the window passes.
     */
    private var clearLastPayloadTask: Runnable = object : Runnable {
        override fun run() {
            lastPayloadHash = null
            handler.removeCallbacks(this)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.from

        // The first provider that recognises the message remaps its data; if none does, the raw
        // data map is used unchanged.
        val mapData =
            with(AnalyticsManager.providers.entries) {
                this.firstOrNull { it.value.isSmartechMessage(remoteMessage) }
                    ?.value?.remapPushPayload(remoteMessage.data)
                    ?: remoteMessage.data
            }

        // Record the received payload in the push monitor log
        if (mapData.isNotEmpty()) {
            // Missing keys become null in the monitor entry rather than empty strings.
            val monitorType = if (mapData.containsKey("type_mobile")) mapData["type_mobile"] else null
            val monitorDeeplink = if (mapData.containsKey("deeplink")) mapData["deeplink"] else null
            val monitorPayload = Gson().toJson(mapData)
            val monitorModel = PushNotifMonitorModel(monitorType, monitorPayload, monitorDeeplink, System.currentTimeMillis())
            AppLogger.channelList.add(monitorModel)
            AppLogger.realtimeListener?.onChannelUpdate(monitorModel)
        }

        // Uninstall-tracking pushes are logged above but never shown. A null result, when no such
        // tracker is registered, lets the message through.
        val isUninstallTracking = (AnalyticsManager.providers[AppsFlyerTracker::class] as? AppsFlyerTracker)?.isUninstallTracking(remoteMessage)
        if(isUninstallTracking == true) return

        val hasDeeplink = mapData.containsKey("deeplink")
        val typeMobile = mapData["type_mobile"]
        val url = mapData["url"]
        // Only payloads carrying type_mobile are considered for display; others end here after
        // logging.
        if (typeMobile != null) {
            var validForNotification: Boolean
            var shouldShowNotification: Boolean
            val uid = mapData["user_id"] ?: ""

            val urlNews = url ?: ""
            val isLockedAccount = (typeMobile == "lock_account")
            // A lock_account push must match the stored user identifier. Any other type passes if
            // the user matches, if it is news with a valid url, or if it has a deeplink; for
            // example, a news push with no user_id and a valid url passes, while a lock_account
            // push without a matching user_id fails.
            validForNotification = if (isLockedAccount) (uid == NotificationUtils.getUserIdentifier(this)) else ((
                    ((uid == NotificationUtils.getUserIdentifier(this)) || ((typeMobile == "news") && ViewFinder.isValidUrl(urlNews)))) || hasDeeplink)

            // A failure reading the stored settings is treated like having no settings.
            val sharedPreference: UserPreferences? = try {
                PrefsHelper.ObjectPrefs().getSessionData(
                    this,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                )
            } catch (exception: Exception) {
                null
            }

            // Notifications default to on when no preference is stored; only an explicit false
            // suppresses them.
            val notificationEnabled = sharedPreference?.isNotificationEnabled()
            if (notificationEnabled == null) {
                shouldShowNotification = true
            } else {
                shouldShowNotification = notificationEnabled
            }


            if (shouldShowNotification && validForNotification) {
                val payloadJson = gson.toJson(mapData)
                // The hash covers the whole remapped map, so pushes that differ in any field count
                // as new.
                val payloadHash = AssertFormatter.hash(payloadJson)
                val isNewPayload = lastPayloadHash != payloadHash

                if (isNewPayload) {
                    // Update the last received payload hash
                    lastPayloadHash = payloadHash

                    val notificationContract = NotificationUtils.parseNotification(this, payloadJson)
                    // Pushes whose type is a protected feature set the unread count to 1.
                    if(notificationContract?.getData()?.typeMobile in FeatureFlagKeys.protectedFeatures){
                        NotificationPreferences.setUnreadCount(1, this)
                    }
                    
                    if(notificationContract?.getData()?.typeMobile == "trade") {
                        SessionState.isEventTracked = true
                    }

                    if (notificationContract != null) {
                        val resultData = notificationContract.getData()
                        // The jingle value picks the channel; any other or missing value uses the
                        // default push channel.
                        val jingleChannel = when (resultData?.jingle) {
                            "transaction" -> {
                                PushChannel.TransactionChannel
                            }

                            "general" -> {
                                PushChannel.GeneralChannel
                            }

                            else -> PushChannel.PushNotificationChannel
                        }

                        val notificationBuilder = NotificationCompat.Builder(this, jingleChannel.channelId)
                            .setSmallIcon(2131232119)
                            .setContentTitle(resultData?.getLocalizedTitle(this))
                            .setContentText(resultData?.getLocalizedBody(this))
                        notificationBuilder.setContentIntent(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The request code comes from the current time, so each
                                // notification gets its own PendingIntent instead of replacing an
                                // earlier one's intent. Android 6.0 and later also get
                                // FLAG_IMMUTABLE.
                                PendingIntent.getActivity(
                                    notificationContract.getContext(),
                                    System.currentTimeMillis().toInt(),
                                    notificationContract.createIntent(),
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getActivity(
                                    notificationContract.getContext(),
                                    System.currentTimeMillis().toInt(),
                                    notificationContract.createIntent(),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                        )
                        notificationBuilder.setAutoCancel(true)

                        // Sound is set only for general and transaction jingles; the default
                        // channel gets no explicit sound.
                        if (resultData?.jingle != null) {
                            val soundUri: Uri? = when (jingleChannel) {
                                PushChannel.GeneralChannel -> {
                                    NotificationUtils.getRingtoneGeneralUri(this)
                                }

                                PushChannel.TransactionChannel -> {
                                    NotificationUtils.getTransactionalRingtoneUri(this)
                                }

                                else -> null
                            }

                            if (soundUri != null) {
                                notificationBuilder.setSound(soundUri)
                            }
                        }

                        // The contract's content applies its own settings to the builder before it
                        // is built.
                        notificationContract.getContent().apply(notificationBuilder)
                        val notificationManager =
                            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                        // Channels exist only from Android 8.0. The channel for the jingle is
                        // created before notifying, and a null result is skipped.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            PushChannel.createNotificationChannel(this, resultData?.jingle)
                                ?.let(notificationManager::createNotificationChannel)
                        }

                        /**
                         * because we have many different types of notification, we need to differentiate them
                         * by setting a different ID with limit 100 notification only.
                         */
                        var notifID = 0
                        val prefsHelper = PrefsHelper()
                        val latestNotificationID =
                            prefsHelper.getString(this, "additional_data", "SHARED_PREF_KEY_NOTIFICATION_ID")

                        // The ID rotates through 1 to 100 and is stored as a string. Nothing
                        // stored or an unparsable value gives 1, a stored 7 gives 8, and a stored
                        // 100 wraps to 1, so the 101st notification replaces the first.
                        if (latestNotificationID != "") {
                            try {
                                notifID = latestNotificationID.toInt()
                                notifID++
                                if (notifID > 100) {
                                    notifID = 1
                                }
                            } catch (exception: Exception) {
                                notifID = 1
                            }
                        } else {
                            notifID = 1
                        }

                        // Saved before notify so the next push continues the sequence.
                        prefsHelper.putString(this, notifID.toString(), "additional_data", "SHARED_PREF_KEY_NOTIFICATION_ID")

                        notificationManager.notify(notifID, notificationBuilder.build())
                        NotificationCompat.Builder(this, jingleChannel.channelId)
                    }

                    val id = mapData["id"] ?: ""
                    val title = mapData["title"] ?: ""
                    val body = mapData["body"] ?: ""

                    // The analytics event is sent for every new eligible payload, even when no
                    // contract could be parsed and nothing was shown.
                    AnalyticsTracker.Builder(this, "", null, null)
                        .setEventName("ma_push_notif_received")
                        .setEventProperties(
                            RequestValues(
                                NotificationParam(
                                    id,
                                    title,
                                    body,
                                    2
                                ),
                                null
                            )
                        ).send()

                    // Record the payload in the realtime log
                    val logGsonBuilder = com.google.gson.GsonBuilder()
                    logGsonBuilder.serializeNulls()
                    // The same payload JSON is parsed into a PushMessage for the realtime log and
                    // its listener.
                    val logDto: PushMessage = logGsonBuilder.create().fromJson(payloadJson, PushMessage::class.java)
                    AppLogger.realtimeList.add(logDto)
                    AppLogger.logListener?.onPushMessage(logDto)

                    /**
                     * reset logic after 15 minutes
                     */
                    handler.postDelayed(clearLastPayloadTask, 15 * 60 * 1000L)
                }
            }
        }
    }

    /**
     * Passes a refreshed token to the push SDK's smart push, if that provider is registered, and
     * to AppsFlyer as the uninstall-tracking token.
     */
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)

        (AnalyticsManager.providers[NetcoreLib::class] as? NetcoreLib)?.smartPush?.setDevicePushToken(p0)
        AppsFlyerLib.getInstance().updateServerUninstallToken(this,p0)
    }

}
