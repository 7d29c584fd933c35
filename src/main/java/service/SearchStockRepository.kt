/*
 * Implements the stock search data source by handing Retrofit calls to a ServiceCaller together
 * with a plugin callback. The service and the caller are both built lazily from the given context
 * on first use and reused afterwards, so no network objects exist until a query runs.
 */
package service

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import market.order.model.SearchStockParams
import plugin.PluginBase
import searchapi.SearchStockService
import searchsource.SearchStockDataSource

class SearchStockRepository(
    context: Context
) : SearchStockDataSource {

    /**
     * Created once on first access; every later query reuses this service instance.
     */
    private val serviceHolder = lazy {
        ApiClientFactory.create(context).create(SearchStockService::class.java)
    }

    private val clientHolder = lazy {
        ServiceCaller(context)
    }

    private fun getService() = serviceHolder.value

    /**
     * Stock Search
     */
    override fun queryById(id: String, callback: PluginBase<*>) {
        // fetchList receives a lambda that builds the request; its token parameter is not used in
        // any of these calls.
        clientHolder.value.fetchList({ token -> getService().queryById(id) }, callback)
    }

    override fun fetchAll(callback: PluginBase<*>) {
        clientHolder.value.fetchList({ token -> getService().fetchAll() }, callback);
    }

    override fun fetchRecent(callback: PluginBase<*>) {
        clientHolder.value.fetchList({ token -> getService().fetchRecent() }, callback)
    }

    override fun search(params: SearchStockParams, callback: PluginBase<*>) {
        clientHolder.value.fetchList({ token -> getService().search(params) }, callback)
    }

    override fun searchFiltered(
        query: String,
        type: String,
        assetClass: String,
        callback: PluginBase<*>
    ) {
        // Arguments are passed by name, so type and query reach the right parameters despite their
        // order here.
        clientHolder.value.fetchList(
            { token ->
                getService().searchFiltered(
                    type = type,
                    query = query,
                    assetClass = assetClass
                )
            }, callback
        )
    }

}
