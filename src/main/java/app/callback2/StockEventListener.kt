package app.callback2

import app.conversion.RequestBodyConvert
import plugin.PluginBase

/**
 * Each callback receives its plugin; item and stock may be null.
 */
interface StockEventListener {

    fun onItemChanged(item: RequestBodyConvert?, plugin: PluginBase<*>)

    fun onTextChanged(stock: String?, plugin: PluginBase<*>)

    fun onStockSelected(plugin: PluginBase<*>)

    /** The status of one conversion ([onTextChanged] with its internal id), as the result screen asks it. */
    fun getConversionStatus(conversionId: String?, plugin: PluginBase<*>) = onTextChanged(conversionId, plugin)
}
