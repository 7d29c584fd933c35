/*
 * Callback handed to NetcoreLib.initialize. c only prints the exception, while d registers the
 * instance in AnalyticsManager.providers so events can reach it.
 */
package app.analytics2

import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib
import tracking.CompletionCallback

class NetcoreInitListener(private val netcoreLib: NetcoreLib) : CompletionCallback {
    override fun c(e: Exception) {
        e.printStackTrace()
        e.message
    }

    override fun d() {
        AnalyticsManager.providers[NetcoreLib::class] = netcoreLib
    }


}
