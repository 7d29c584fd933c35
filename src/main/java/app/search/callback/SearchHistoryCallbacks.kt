package app.search.callback

import androidx.lifecycle.MutableLiveData
import plugin.LegacyPluginBase
import plugin.PluginBase
import quickbuy2.QuickBuyRequest

/**
 * The quick-buy requests (QuickBuyRepositoryImpl). Most report back through a PluginBase<*>;
 * navigateToPair takes a LegacyPluginBase<*> instead, and getStore and saveQuery take no callback.
 */
interface SearchHistoryCallbacks {
    fun getPendingList(plugin: PluginBase<*>)
    fun navigateToPair(plugin: LegacyPluginBase<*>, pair: String)
    fun getHistoryDetail(id: String, plugin: PluginBase<*>)
    fun retry(name: String, plugin: PluginBase<*>)
    fun getConfig(name: String, plugin: PluginBase<*>)
    fun getPendingDetail(name: String, plugin: PluginBase<*>)
    fun getHistoryList(
        id: String?,
        currency: String?,
        status: String?,
        page: Int?,
        limit: Int?,
        state: String?,
        plugin: PluginBase<*>
    )

    fun getStore(): MutableLiveData<*>
    fun saveQuery(data: String, clear: String?)
    fun checkout(body: QuickBuyRequest, plugin: PluginBase<*>)

    /** The same requests under the names the quick-buy screens call them by. */
    fun getMarketDetail(plugin: LegacyPluginBase<*>, pair: String) = navigateToPair(plugin, pair)
    fun getPendingQuickBuy(plugin: PluginBase<*>) = getPendingList(plugin)
    fun getDetailOrder(id: String, plugin: PluginBase<*>) = getHistoryDetail(id, plugin)
    fun fetchPairDetail(pair: String, plugin: PluginBase<*>) = getConfig(pair, plugin)

    /** The history page: asset, date range, page size, page and status, in the request's order. */
    fun fetchHistory(
        transactionNumber: String?,
        starDate: String?,
        endDate: String?,
        pageSize: Int?,
        page: Int?,
        statusType: String?,
        listener: PluginBase<*>
    ) = getHistoryList(transactionNumber, starDate, endDate, pageSize, page, statusType, listener)
}
