package app.push.token

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import app.analytics4.MultiCallback
import app.camera.dispatch.CallbackDispatcher
import text.toBooleanOrNull
import notification3.PushNotifType
import tasks.TaskCompleteListener
import database2.PrefsHelper

/**
 * NotificationPreferences handles notification settings management.
 *
 */
object NotificationPreferences {
    /**
     * MutableLiveData instance for managing unread notification count.
     *
     * @return A MutableLiveData instance for managing unread notification count.
     */
    val unreadCountLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * unreadCountState captures the state of the unreadCountLiveData
     *
     * @property unreadCountState Store the state of the LiveData value.
     */
    val unreadCountState: MutableLiveData<Int> = unreadCountLiveData

    /** The unread count under the name the pro home view model reads it by (its badge). */
    val badgeState: MutableLiveData<Int> = unreadCountLiveData

    /**
     * Checks whether a specific type of notification is enabled in SharedPreferences.
     *
     * @param context The context used to access SharedPreferences.
     * @param type The type of notification to check.
     * @return False if the stored flag is false, true otherwise.
     */
    fun isEnabled(
        context: Context,
        type: PushNotifType
    ): Boolean {
        // Retrieve the string value from SharedPreferences using the cache.
        val enabled = PrefsHelper.SharedPrefsCache().getString(
            context,
            type.value,
            "additional_data"
        )

        // A missing value, or one toBooleanOrNull maps to null, counts as enabled, so every type
        // defaults to on.
        return enabled?.toBooleanOrNull() ?: true
    }

    /**
     * Retrieves the count of unread notifications from SharedPreferences.
     *
     * @param context The context used to access SharedPreferences.
     * @return The unread notification count, or 0 if unable to retrieve.
     */
    fun getUnreadCount(context: Context): Int {
        val value = PrefsHelper.SharedPrefsCache().getString(
            context,
            "SHARED_PREF_KEY_UNREAD_NOTIFICATION_COUNT",
            "additional_data"
        )

        // A stored value that is not a number gives 0 instead of throwing.
        return try {
            value?.toInt() ?: 0
        } catch (ex: NumberFormatException) {
            0
        }
    }

    /**
     * Saves a flag indicating whether a specific type of notification is enabled in SharedPreferences.
     *
     * @param context The context used to access SharedPreferences.
     * @param enabled True to enable the notification type, false to disable it.
     * @param type The type of notification to set the flag for.
     * @param onSaveComplete Optional completion callback to be invoked after saving the flag.
     */
    fun saveFlag(
        context: Context,
        enabled: Boolean,
        type: PushNotifType,
        onSaveComplete: (() -> Unit)?
    ) {
        PrefsHelper.SharedPrefsCache()
        val key = type.value
        val value = enabled.toString()
        try {
            // apply() writes to disk asynchronously, so onSaveComplete runs after the in-memory
            // change, not the disk write.
            val editor = PrefsHelper.getPreferences(context, "additional_data").edit()
            editor.putString(key, value)
            editor.apply()
            // Skipped if reading or editing the preferences throws, since the exception is caught
            // and only logged.
            onSaveComplete?.invoke()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Subscribes to a specific FCM (Firebase Cloud Messaging) topic for push notifications.
     *
     * @param topic The FCM topic to subscribe to.
     */
    @JvmStatic
    fun subscribeToTopic(topic: String) {
        // The topic step runs only if the FCM task succeeds; on failure the chained task fails and
        // the completion listener still runs.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener(TaskCompleteListener(null, 1))
    }

    /**
     * Unsubscribes from a specific FCM (Firebase Cloud Messaging) topic.
     *
     * @param topic The FCM topic to leave.
     */
    @JvmStatic
    fun unsubscribeFromTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }

    /**
     * Runs a topic task for a specific FCM (Firebase Cloud Messaging) topic without attaching a
     * completion listener.
     *
     * @param topic The FCM topic.
     */
    fun subscribeToTopicQuietly(topic: String) {
        // Same chain as subscribeToTopic but without a completion listener, so the outcome is not
        // observed here.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    /**
     * Sets the count of unread notifications in SharedPreferences and updates the LiveData.
     *
     * @param count The count of unread notifications to set.
     * @param context The context used to access SharedPreferences.
     */
    fun setUnreadCount(
        count: Int,
        context: Context
    ) {
        // Stored as a string under the same key and file that getUnreadCount reads, so
        // getUnreadCount parses it back to an Int.
        PrefsHelper.SharedPrefsCache().apply {
            setString(
                context,
                "SHARED_PREF_KEY_UNREAD_NOTIFICATION_COUNT",
                count.toString(),
                "additional_data",
                null
            )
        }
        unreadCountLiveData.postValue(count)
    }
}
