/*
 * Starts the analytics back ends. NetcoreLib and AppsFlyerTracker are added to
 * AnalyticsManager.providers only from their completion callbacks, while FirebaseTracker is added
 * at once.
 */
package app.analytics2

import android.content.Context
import app.attribution.AppsFlyerTracker
import analytics.FirebaseTracker
import tracking.DeepLinkDataListener as AnalyticsListener
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib

class AnalyticsInitializer(private val context: Context, private val attributionListener: AnalyticsListener) {
    fun run() {
        val netcoreLib = NetcoreLib(context)
        netcoreLib.initialize(NetcoreInitListener(netcoreLib))

        val appsflyerTracker = AppsFlyerTracker(context)
        appsflyerTracker.listener = attributionListener
        appsflyerTracker.startTracking(ProviderInitListener(appsflyerTracker))

        // Keyed by class, so calling run again replaces this entry instead of adding a second one.
        AnalyticsManager.providers[FirebaseTracker::class] = FirebaseTracker(context)

    }

}
