/*
 * Answers token events by loading market data through a Retrofit MarketApi and a ServiceCaller,
 * both built lazily from the activity context. A token result fetches data for the given symbol,
 * using the token that fetchModel hands to apiCall. The outcome goes to the supplied plugin
 * callback.
 */
package app.market8

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.main2.BaseActivity2
import app.notify.callbacks.TokenCallback
import market.api.MarketApi
import plugin.LegacyPluginBase

class MarketDetailPresenter(context: BaseActivity2<*>) : TokenCallback {

    private val context: Context = context

    // Lazy API and caller initialization
    private val marketDetailRepo: MarketApi by lazy {
        ApiClientFactory.buildRetrofit(context).create(MarketApi::class.java)
    }

    private val requestClient: ServiceCaller by lazy {
        ServiceCaller(context)
    }

    override fun onTokenResult(callback: LegacyPluginBase<*>?, symbol: String) {
        requestClient.fetchModel(
            apiCall = { token: String ->
                marketDetailRepo.fetchMarketData(token, symbol)
            },
            callback
        )
    }

    /**
     * Without a token, this path calls fetchMarketExternal, which ignores the token lambda
     * argument and takes no symbol.
     */
    override fun onTokenDismissed(callback: LegacyPluginBase<*>?) {
        requestClient.fetchModel(
            apiCall = {
                marketDetailRepo.fetchMarketExternal()
            },
            callback
        )
    }
}
