package app.search.callback

import androidx.lifecycle.c0_2
import plugin.LegacyPluginBase
import plugin.PluginBase
import quickbuy2.QuickBuyRequest

/**
 * Screen actions for search history. Most report back through a PluginBase<*>; navigateToPair takes a
 * LegacyPluginBase<*> instead, and getStore and saveQuery take no callback.
 */
interface SearchHistoryCallbacks {
    fun refresh(callback: PluginBase<*>)
    fun navigateToPair(plugin: LegacyPluginBase<*>, pair: String)
    fun removeHistory(query: String, callback: PluginBase<*>)
    fun loadDetails(pair: String, callback: PluginBase<*>)
    fun observeResults(query: String, callback: PluginBase<*>)
    fun fetchPairs(query: String, callback: PluginBase<*>)
    fun submitOrder(
        pair: String,
        otcPlatform: String,
        side: String,
        clientUserId: Int?,
        clientId: Int?,
        amount: String?,
        callback: PluginBase<*>
    )

    fun getStore(): c0_2<*>
    fun saveQuery(pair: String, query: String)
    fun sendRequest(request: QuickBuyRequest, callback: PluginBase<*>)

}
