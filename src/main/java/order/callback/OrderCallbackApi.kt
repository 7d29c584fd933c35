package order.callback

import plugin.LegacyPluginBase

/**
 * Results come back through the LegacyPluginBase<*> callback, which may be null.
 */
interface OrderCallbackApi {
    fun orderCoin(
        symbol: String?,
        side: String?,
        price: String?,
        quantity: String?,
        orderType: String?,
        deviceId: String?,
        callback: LegacyPluginBase<*>?
    )
    
    fun cancelOrder(orderId: String?, symbol: String?, callback: LegacyPluginBase<*>?)
}
