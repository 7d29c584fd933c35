package preferences

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * By default every notification and realtime switch is on, freshInstall is true and white is
 * false. language and liteProMode start unset.
 */
data class UserPreferences(
    @SerializedName("language")
    var language: String? = null,

    @SerializedName("liteProMode")
    var liteProMode: Int? = null,

    @SerializedName("isWhite")
    var white: Boolean? = false,

    @SerializedName("isNotification")
    var notificationEnabled: Boolean = true,

    @SerializedName("isRealtimeEnable")
    var realtimeEnabled: Boolean = true,

    @SerializedName("isNotificationTransaction")
    var notificationTransaction: Boolean = true,

    @SerializedName("isNotificationBonus")
    var notificationBonus : Boolean = true,

    @SerializedName("isNotificationAccountActivation")
    var notificationAccountActivation: Boolean = true,

    @SerializedName("isFreshInstall")
    var freshInstall: Boolean = true,

    @SerializedName("isFreshInstallByFeature")
    var freshInstallByFeature: HashMap<String, Boolean> = hashMapOf(
        "favorite" to true
    )
): Serializable {
    /** Whether the US-stock charts show local time rather than US market time; unset counts as no. */
    @SerializedName("useLocalTimeZone")
    var useLocalTimeZone: Boolean? = null

    /** [freshInstall] under the name App reads it by. */
    val isFreshInstall: Boolean get() = freshInstall

    /** [notificationEnabled] under the names the splash screen and the notification service read it by. */
    val isNotificationEnabled: Boolean @JvmName("notificationEnabledValue") get() = notificationEnabled

    fun isNotificationEnabled(): Boolean = notificationEnabled

    /** Sets [notificationEnabled], the stored settings' general on/off flag. */
    fun setEnabled(enabled: Boolean) {
        notificationEnabled = enabled
    }

    /** [realtimeEnabled] under the name the settings reader and the search and detail screens read it by. */
    val isRealtimeEnabled: Boolean get() = realtimeEnabled

    /**
     * Clears only the global flag. Per-feature entries in freshInstallByFeature stay as they are.
     */
    fun dismissFreshInstall() {
        freshInstall = false
    }
}
