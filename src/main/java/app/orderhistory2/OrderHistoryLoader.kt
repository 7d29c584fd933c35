/*
 * Fetches trade history for an OrderHistorySource request. The FinanceApi client and the
 * ServiceCaller are built lazily on first use and then reused. onResult passes fetchModel a lambda
 * that builds the getTradeHistory call from the request fields with "desc" ordering. The result
 * goes to the given callback.
 */
package app.orderhistory2

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.orderhistory.OrderHistorySource
import api.request.HistoryRequest
import finance.api2.FinanceApi
import plugin.LegacyPluginBase

class OrderHistoryLoader(context: Context) : OrderHistorySource {
    private val marketRepo = lazy {
        ApiClientFactory.createRetrofit(context).b(FinanceApi::class.java)
    }
    private val requestQueue = lazy { ServiceCaller(context) }

    override fun onResult(request: HistoryRequest, callback: LegacyPluginBase<*>) {
        requestQueue.value.fetchModel({ ak ->
            marketRepo.value.getTradeHistory(ak, request.pair, request.since, request.end, "desc", request.offset, request.count, request.lastPair, request.lastTradeId, request.lastTradeTime)
        }, callback)
    }
}
