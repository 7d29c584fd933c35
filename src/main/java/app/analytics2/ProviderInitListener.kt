package app.analytics2

import app.attribution.AppsFlyerTracker
import tracking.CompletionCallback

class ProviderInitListener(private val appsflyerTracker: AppsFlyerTracker) : CompletionCallback {
    /**
     * On failure AppsFlyer stays unregistered and receives no events.
     */
    override fun c(e: Exception) {
        e.printStackTrace()
        e.message
    }

    override fun d() {
        //only after initialized the sendev function will be firing
        AnalyticsManager.providers[AppsFlyerTracker::class] = appsflyerTracker
    }


}
