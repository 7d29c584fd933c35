/*
 * Reports a saved address or an error message, each alongside a LegacyPluginBase.
 */
package app.savedaddress.callback

import plugin.LegacyPluginBase

interface AddressResultListener {

    fun onAddressSaved(plugin: LegacyPluginBase<*>, address: String)

    fun onAddressError(plugin: LegacyPluginBase<*>, error: String)

}
