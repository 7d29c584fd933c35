package app.remote

import android.content.Context
import api.model.ResponseUnifiedModel
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.callback.ResultCallback
import app.model2.HistoryTradeDetailResponse
import app.network.Outcome
import app.orderapi.OrderApi
import app.repository.HistoryRepository
import plugin.PluginBase

/**
 * The US-stock history repository backed by OrderApi, and the cancel-order request
 * ([ResultCallback.onResult] with the order id). Each operation hands its OrderApi call, as a
 * lambda, to ServiceCaller.fetchList along with the PluginBase<*> callback.
 */
class ApiRequestGateway(private val context: Context) : HistoryRepository, ResultCallback {

    /**
     * Built on first use, so the Retrofit service is not created when the gateway is constructed.
     */
    private val apiRepo by lazy {
        val client = ApiClientFactory.client
        val instance = ApiClientFactory.retrofit(context).create(OrderApi::class.java)
        instance
    }


    private val tokenProvider by lazy {
        ServiceCaller(context)
    }


    override fun fetchConversions(
        conversionId: String?,
        conversionType: String?,
        status: String?,
        startDate: String?,
        endDate: String?,
        page: String?,
        limit: String?,
        sort: String?,
        callback: PluginBase<*>
    ) {
        // conversionId is passed last, after sort. The arguments are positional, so they
        // must follow OrderApi.getConversions's parameter order, not this method's.
        tokenProvider.fetchList({ token ->
            apiRepo.getConversions(
                token, conversionType, status, startDate, endDate, page, limit, sort, conversionId
            )
        }, callback)
    }

    override fun fetchOrders(
        type: String?,
        side: String?,
        sort: String?,
        startDate: String?,
        endDate: String?,
        stock: String?,
        cursor: String?,
        callback: PluginBase<*>
    ) {
        tokenProvider.fetchList({ token ->
            apiRepo.getOrders(
                token, type, side, sort, startDate, endDate, stock, cursor
            )
        }, callback)
    }


    override fun getOpenOrders(callback: PluginBase<*>) {
        tokenProvider.fetchList({
            apiRepo.getMarketInfo()
        }, callback)
    }



    override fun fetchTradeDetail(
        fromDate: String?,
        toDate: String?,
        type: String?,
        status: String?,
        lastTransactionId: String?,
        size: String?,
        transactionId: String?,
        callback: Outcome<ResponseUnifiedModel<HistoryTradeDetailResponse>>
    ) {
        // transactionId goes right after the token here, unlike in fetchOrders. Keep
        // OrderApi.getOrderDetail's positional order when editing.
        tokenProvider.fetchList({ token ->
            apiRepo.getOrderDetail(
                token, transactionId, fromDate, toDate, type, status, lastTransactionId, size
            )
        }, OutcomeCallback(callback))
    }

    override fun fetchNtaHistory(
        cursor: String?,
        startDate: String?,
        endDate: String?,
        type: String?,
        callback: PluginBase<*>
    ) {
        tokenProvider.fetchList({ token ->
            apiRepo.getNtaHistory(
                token, cursor, startDate, endDate, type
            )
        }, callback)
    }

    /** Cancels the order [result] (its id). */
    override fun onResult(result: String?, currentPlugin: PluginBase<*>?) {
        tokenProvider.fetchList({ token ->
            apiRepo.cancelOrder(token, result)
        }, currentPlugin ?: OutcomeCallback(null))
    }

    /** Hands a request's body or error message on to an [Outcome]; with none, drops them. */
    private class OutcomeCallback(
        private val outcome: Outcome<ResponseUnifiedModel<HistoryTradeDetailResponse>>?
    ) : PluginBase<HistoryTradeDetailResponse>() {
        override fun onSessionCreated(s: ResponseUnifiedModel<HistoryTradeDetailResponse>) {
            outcome?.onSessionCreated(s)
        }

        override fun onError(message: String?) {
            outcome?.onError(message ?: "")
        }
    }

}
