/*
 * Maps each TradeCallback hook to one alarm API request. Each method hands
 * ServiceCaller.fetchModel a lambda that takes an auth header and makes an AlarmApi call, along
 * with the plugin callback. The hook names do not match the requests: onRequest reads the alarm
 * config, onFailure lists price alarms, onPageLoaded adds or updates an alarm and onComplete
 * deletes one.
 */
package bradaro

import android.content.Context
import app.alarm.AlarmApi
import app.background.ApiClientFactory
import app.background.ServiceCaller
import callback3.TradeCallback
import plugin.LegacyPluginBase

class BradaRoService(private val context: Context) : TradeCallback {

    override fun onRequest(callback: LegacyPluginBase<*>) {
        svcCaller.value.fetchModel({ authHeader ->
            return@fetchModel bradaRoRepo.getAlarmConfig(authHeader)
        }, callback)
    }

    override fun onFailure(
        currencyCode: String,
        callback: LegacyPluginBase<*>
    ) {
        svcCaller.value.fetchModel({ authHeader ->
            bradaRoRepo.getAlarmList(authHeader, currencyCode, type = "price")
        }, callback)
    }

    override fun onPageLoaded(
        currencyCode: String,
        freq: String,
        callback: LegacyPluginBase<*>
    ) {
        svcCaller.value.fetchModel({ authHeader ->
            bradaRoRepo.addOrUpdateAlarm(authHeader, currencyCode, freq)
        }, callback)
    }

    override fun onComplete(callback: LegacyPluginBase<*>, currencyCode: String) {
        svcCaller.value.fetchModel({ authHeader ->
            bradaRoRepo.deleteAlarm(authHeader, currencyCode)
        }, callback)
    }

    /**
     * The API client and the ServiceCaller are both built on first use from the stored context.
     */
    private val bradaRoRepo: AlarmApi by lazy {
        ApiClientFactory.retrofit(context)
            .create(AlarmApi::class.java)
    }

    private val svcCaller: Lazy<ServiceCaller> = lazy {
        ServiceCaller(context)
    }

}
