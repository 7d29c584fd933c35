package searchsource

import market.order.model.SearchStockParams
import plugin.PluginBase

/**
 * The US-stock order source (SearchStockRepository); each result goes to its callback. The order
 * screens call it by the operations' names, which lead to the same requests.
 */
interface SearchStockDataSource {
    /** Cancels the order with this id. */
    fun queryById(id: String, callback: PluginBase<*>)

    /** Cancels every open order. */
    fun fetchAll(callback: PluginBase<*>)

    /** The trade config with the order price limits. */
    fun fetchRecent(callback: PluginBase<*>)

    /** Places a market order. */
    fun search(params: SearchStockParams, callback: PluginBase<*>)

    /** The orders of a status (type), for one symbol (query) when given. */
    fun searchFiltered(query: String, type: String, assetClass: String, callback: PluginBase<*>)

    fun submit(parameters: SearchStockParams, callback: PluginBase<*>) = search(parameters, callback)

    fun cancelOrder(id: String, callback: PluginBase<*>) = queryById(id, callback)

    fun cancelAllOrders(callback: PluginBase<*>) = fetchAll(callback)

    fun getOrderInfo(callback: PluginBase<*>) = fetchRecent(callback)

    fun getOrders(status: String, symbol: String? = null, callback: PluginBase<*>) =
        searchFiltered(query = symbol.orEmpty(), type = status, assetClass = "", callback = callback)
}
