package app.repository

import api.model.ResponseUnifiedModel
import app.model2.HistoryTradeDetailResponse
import app.network.Outcome
import plugin.PluginBase

/**
 * The US-stock history: the conversions, the open or closed orders, one trade's detail and the
 * NTA activities. [app.remote.ApiRequestGateway] sends them to the server.
 */
interface HistoryRepository {

    /**
     * Conversions of [conversionType] and [status] between [startDate] and [endDate], [page] of
     * [limit] rows sorted by [sort]; with [conversionId], only that conversion.
     */
    fun fetchConversions(
        conversionId: String?,
        conversionType: String?,
        status: String?,
        startDate: String?,
        endDate: String?,
        page: String?,
        limit: String?,
        sort: String?,
        callback: PluginBase<*>
    )

    /** One conversion's detail (the conversions filtered by its id). */
    fun getObleLor(conversionId: String, callback: PluginBase<*>) =
        fetchConversions(conversionId, null, null, null, null, null, null, null, callback)

    /** The NTA activities of [type] between [startDate] and [endDate], after [cursor]. */
    fun fetchNtaHistory(
        cursor: String?,
        startDate: String?,
        endDate: String?,
        type: String?,
        callback: PluginBase<*>
    )

    /**
     * Orders of [type] ("open" or "closed") on [side] (buy or sell, null for both) of [stock],
     * between [startDate] and [endDate], sorted by [sort] ("asc" or "desc"), after [cursor] when
     * paging: the order history screens hand them to OrderHistoryViewModel.loadOrders in that order.
     */
    fun fetchOrders(
        type: String?,
        side: String?,
        sort: String?,
        startDate: String?,
        endDate: String?,
        stock: String?,
        cursor: String?,
        callback: PluginBase<*>
    )

    /** The open orders' market data, for the open-order list. */
    fun getOpenOrders(callback: PluginBase<*>)

    fun fetchTradeDetail(
        fromDate: String?,
        toDate: String?,
        type: String?,
        status: String?,
        lastTransactionId: String?,
        size: String?,
        transactionId: String?,
        callback: Outcome<ResponseUnifiedModel<HistoryTradeDetailResponse>>
    )
}
