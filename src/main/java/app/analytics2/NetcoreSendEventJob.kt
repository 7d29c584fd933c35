/*
 * Sends one event through a newly built NetcoreLib using DateFormatter.appContext, not the
 * registered instance. The unchecked cast lets null values through unchanged.
 */
package app.analytics2

import core.DateFormatter
import tracking.PushProvider
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib

class NetcoreSendEventJob(private val eventName: String, private val params: Map<String, Any?>) {

    fun run() {
        val netcoreLib: PushProvider = NetcoreLib(DateFormatter.appContext)
        @Suppress("UNCHECKED_CAST") netcoreLib.trackEvent(eventName, params as Map<String, Any>)
    }

}
