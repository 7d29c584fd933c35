package app.savedaddress.callback

import plugin.LegacyPluginBase

/**
 * Every request passes the plugin that should receive its result.
 */
interface AddressRequestCallback {

    fun onUpdateAddress(coin: String, params: String, plugin: LegacyPluginBase<*>)

    fun onReorderAddresses(plugin: LegacyPluginBase<*>)

    fun onDeleteAddress(coinName: String, address: String, plugin: LegacyPluginBase<*>)

    fun onCheckWhitelist(coin: String, address: String, plugin: LegacyPluginBase<*>)

    fun onPostAddress(coin: String, params: String, plugin: LegacyPluginBase<*>)

    fun onCheckInternal(plugin: LegacyPluginBase<*>, account: String)

    /**
     * The history query's values; a null one is left out of the request (the IDR history sends
     * no coin, status or end).
     */
    fun onWithdrawRequest(
        coin: String?, network: String?, address: String?,
        memo: String?, repeat: String?, params: String?, plugin: LegacyPluginBase<*>
    )

    fun onSaveAddressWithOrigin(
        coin: String, network: String, address: String, plugin: LegacyPluginBase<*>
    )
}
