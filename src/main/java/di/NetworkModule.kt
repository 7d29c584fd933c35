/*
 * Answers each onResult by having a ServiceCaller run PortfolioApi.fetchPortfolio with a token and
 * report to the given callback; both objects are built lazily on first use and then reused.
 */
package di

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import callbacks4.ResultCallback
import plugin.LegacyPluginBase
import portfolio2.PortfolioApi

class NetworkModule(private val context: Context): ResultCallback {

    private val apiPortfolio by lazy {
        ApiClientFactory.build(context).create(PortfolioApi::class.java)
    }

    private val service by lazy {
        ServiceCaller(context)
    }

    override fun onResult(callback: LegacyPluginBase<*>) {
        service.fetchModel(
            { token -> apiPortfolio.fetchPortfolio(token) },
            callback
        )
    }
}
