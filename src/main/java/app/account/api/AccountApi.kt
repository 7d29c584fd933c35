package app.account.api

import plugin.LegacyPluginBase

/**
 * Every call reports its outcome through a LegacyPluginBase<*> callback instead of returning a value.
 */
interface AccountApi {

    fun fetchAccount(callback: LegacyPluginBase<*>, version: String)

    fun createAccount(name: String, callName: String, response: LegacyPluginBase<*>)

    fun loadProfile(callback: LegacyPluginBase<*>)

    fun updateProfile(response: LegacyPluginBase<*>, account: Int?, dataTo: String?, previlage: String?)

    fun deleteAccount(data: String, name: String, response: LegacyPluginBase<*>)

    fun verifyAccount(response: LegacyPluginBase<*>, action: String)
}
