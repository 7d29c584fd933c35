/*
 * Declares listener methods for order events: placed, cancelled, updated, filled, rejected and
 * expired. It also carries error, warning, info and loading notices. Every method receives the
 * LegacyPluginBase involved, so an implementer can tell which plugin raised the event.
 */
package wallet.order.callback

import plugin.LegacyPluginBase

interface OrderCallback {
    fun onOrderPlaced(orderId: String, message: String, detail: String, reference: String, extra: String, plugin: LegacyPluginBase<*>)
    fun onOrderCancelled(orderId: String, message: String, id: String, reference: String, extra: String, plugin: LegacyPluginBase<*>)
    /**
     * Unlike the other order events, the second and third parameters here are named start and
     * side.
     */
    fun onOrderUpdated(orderId: String, start: String, side: String, reference: String, extra: String, plugin: LegacyPluginBase<*>)
    /**
     * onError and onWarning take only the plugin and a message, with the plugin first.
     */
    fun onError(plugin: LegacyPluginBase<*>, message: String)
    /**
     * The reference string identifies what the loading flag applies to.
     */
    fun setLoading(reference:String, isLoading: Boolean, plugin: LegacyPluginBase<*>)
    fun onOrderFilled(orderId: String, message: String, detail: String, reference: String, extra: String, plugin: LegacyPluginBase<*>)
    fun onOrderRejected(orderId: String, message: String, id: String, reference: String, extra: String, plugin: LegacyPluginBase<*>)
    fun onOrderExpired(orderId: String, message: String, id: String, reference: String, extra: String, plugin: LegacyPluginBase<*>)
    fun onWarning(plugin: LegacyPluginBase<*>, message: String)
    fun onInfo(orderId: String, message: String, id: String, plugin: LegacyPluginBase<*>)
}
