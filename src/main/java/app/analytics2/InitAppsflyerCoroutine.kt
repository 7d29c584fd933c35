/*
 * Starts AppsFlyer with the key from NativeHelper and the given conversion listener, then
 * initializes the Netcore library on the application.
 */
package app.analytics2

import android.content.Context
import com.appsflyer.AppsFlyerLib
import core.DateFormatter
import id.co.alrozo.core.core_analytics.helpers.NativeHelper
import id.co.alrozo.lib.lib_indodax_netcore.NetcoreLib

class InitAppsflyerCoroutine (
    private val conversionListener: ConversionListener,
    private val context: Context,
) {
    fun run() {
        // The SDK is initialized with the listener before start is called; a null key becomes an
        // empty string.
        AppsFlyerLib.getInstance().init(
            NativeHelper.sdkKey() ?: "",
            this.conversionListener,
            this.context
        )

        AppsFlyerLib.getInstance().start(this.context)

        val smartech =  NetcoreLib(DateFormatter.application)
        smartech.initialize(app.util.SharedHelpers())
    }

}
