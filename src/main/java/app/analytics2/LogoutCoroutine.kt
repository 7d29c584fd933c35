package app.analytics2

import core.DateFormatter
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib

class LogoutCoroutine() {

    fun run() {
        // This instance is discarded, and the call below uses the instance held in
        // AnalyticsManager.providers.
        NetcoreLib(DateFormatter.application)
        // Nothing is cleared when the registry holds no NetcoreLib.
        val netcore = AnalyticsManager.providers[NetcoreLib::class] as? NetcoreLib
        if (netcore != null) {
            netcore.smartech.logoutAndClearUserIdentity(true)
        }
    }
}
