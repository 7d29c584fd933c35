/*
 * Answers a ResultCallback request by handing ServiceCaller.fetchList the plugin and a lambda
 * that, given a token, asks ChartApi for the chart of the requested symbol.
 */
package app.data.remote

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.callback6.ResultCallback
import app.chart2.ChartApi
import plugin.PluginBase

class RemoteRepository(
    private val context: Context
) : ResultCallback {
    /**
     * Both dependencies are built on first use with Kotlin's default synchronized lazy, so nothing
     * is constructed until deliverResult runs.
     */
    private val apiService: Lazy<ChartApi> = lazy {
        ApiClientFactory.retrofit(context = context).create(ChartApi::class.java)
    }

    private val requestExecutor: kotlin.Lazy<ServiceCaller> = lazy {
        ServiceCaller(
            mContext = context
        )
    }

    override fun deliverResult(symbol: String, plugin: PluginBase<*>) =
        requestExecutor.value.fetchList({ token -> apiService.value.getChart(token, symbol) }, plugin)

}
