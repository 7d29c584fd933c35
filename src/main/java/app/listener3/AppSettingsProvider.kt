package app.listener3

import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager

/** Reads the app settings fetched for an app id (through the Facebook SDK's settings manager). */
object AppSettingsProvider {

    /** The settings already fetched for [appId], without a network query; null when none were. */
    @JvmStatic
    fun getCachedSettings(appId: String): AppSettings? =
        FetchedAppSettingsManager.getAppSettingsWithoutQuery(appId)?.let(::toAppSettings)

    /** The settings of [appId], queried now when [forceRefresh]; null when there are none. */
    @JvmStatic
    fun loadSettings(appId: String, forceRefresh: Boolean): AppSettings? =
        FetchedAppSettingsManager.queryAppSettings(appId, forceRefresh)?.let(::toAppSettings)

    private fun toAppSettings(settings: FetchedAppSettings) =
        AppSettings(settings.sessionTimeoutInSeconds, settings.automaticLoggingEnabled)
}
