/*
 * Answers each onResult call by having a ServiceCaller fetch a token for the given plugin and
 * passing that token to HomeApi.fetchHome; both helpers are built lazily from the stored context
 * on the first call.
 */
package app.auth

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.home.api.HomeApi
import kyc.callback.ResultListener
import plugin.LegacyPluginBase

/**
 * Fetches a token through [ServiceCaller] and passes it to the home API.
 */
class TokenProvider(
    val context: Context
) : ResultListener {

    private val homeRepo: HomeApi by lazy {
        val retrofit = ApiClientFactory.createRetrofit(context)
        retrofit.create(HomeApi::class.java)
    }

    private val tokenClient: ServiceCaller by lazy {
        ServiceCaller(context)
    }

    override fun onResult(plugin: LegacyPluginBase<*>) {
        tokenClient.fetchModel({ token -> homeRepo.fetchHome(token) }, plugin)
    }
}
