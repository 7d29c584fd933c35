package app.gateway

import plugin.PluginBase

/**
 * The US stock order and balance requests the history and order screens make; each answer goes to
 * its [PluginBase<*>] callback. [app.remote.ApiRequestGateway] sends them to the server.
 */
interface ApiGateway {
    fun submitOrder(assetCode: String, side: String, price: String, feeRate: String, minAccepted: String, accountType: String, baseCurrency: String, assetCodeParam: String, callback: PluginBase<*>)

    fun amendOrder(orderId: String, assetCode: String, origCode: String, totalSize: String, price: String, feeRate: String, minAccepted: String, callback: PluginBase<*>)

    fun loadBalance(callback: PluginBase<*>)

    fun modifyOrder(orderId: String, assetCode: String, origCode: String, totalSize: String, price: String, feeRate: String, minAccepted: String, callback: PluginBase<*>)

    fun withdraw(symbol: String, amount: String, feeFiat: String, feeBtc: String, callback: PluginBase<*>)
}
