package app.repository

import api.model.ResponseUnifiedModel
import app.model2.HistoryTradeDetailResponse
import app.network.Outcome
import plugin.PluginBase

/**
 * The US-stock order history: the list of open or closed orders, and one trade's detail.
 */
interface HistoryRepository {

    /**
     * Orders of [type] ("open" or "closed"), filtered by [instrument], [direction] and [stock],
     * [maxRows] at most, sorted by [sort] ("asc" or "desc"), after [cursor] when paging.
     */
    fun fetchOrders(
        type: String?,
        instrument: String?,
        sort: String?,
        direction: String?,
        stock: String?,
        maxRows: String?,
        cursor: String?,
        callback: PluginBase<*>
    )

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
