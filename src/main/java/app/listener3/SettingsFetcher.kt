package app.listener3

import com.facebook.internal.FetchedAppSettingsManager

/** Reads the app settings fetched for an app id (through the Facebook SDK's settings manager). */
object SettingsFetcher {

    /** The part of the fetched settings the event restrictions use: the restrictive-data JSON. */
    class Settings(val rawJson: String?)

    /** The settings of [appId], queried now when [forceRefresh], else as cached; null when there are none. */
    @JvmStatic
    fun fetchSettings(appId: String, forceRefresh: Boolean): Settings? {
        val settings = FetchedAppSettingsManager.queryAppSettings(appId, forceRefresh) ?: return null
        return Settings(settings.restrictiveDataSetting)
    }
}
