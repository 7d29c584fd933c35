/*
 * Forwards conversion events from a stock listener to REST calls, creating the API client and the
 * call executor lazily on first use. Each event hands fetchList a lambda that makes one
 * conversionRepo request from the value fetchList supplies, and fetchList reports the outcome to
 * the given callback.
 */
package conversion

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.callback2.StockEventListener
import app.conversion.RequestBodyConvert
import conversion.api.ConversionService
import plugin.PluginBase

class ConversionDataSource(
    private val context: Context
) : StockEventListener {

    /**
     * Internal so that GetConversionLambda can reach the same service instance.
     */
    internal val conversionRepo: ConversionService by lazy {
        ApiClientFactory.getClient(context).getService(ConversionService::class.java)
    }
    private val apiExecutor by lazy {
        ServiceCaller(context)
    }

    override fun onTextChanged(text: String?, callback: PluginBase<*>) {
        apiExecutor.fetchList(
            { conversionRepo.loadConversion(it, text) },
            callback
        )
    }

    override fun onItemChanged(item: RequestBodyConvert?, callback: PluginBase<*>) {
        apiExecutor.fetchList(
            { conversionRepo.updateConversion(it, item) },
            callback
        )
    }

    /**
     * A stock selection triggers a delete request, not a load.
     */
    override fun onStockSelected(callback: PluginBase<*>) {
        apiExecutor.fetchList(
            { conversionRepo.deleteConversion(it) },
            callback
        )
    }

}
