package app.market4

import app.api4.ApiResponse
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import retrofit2.Call

/**
 * [ServiceCaller.fetchModel] as the favourites use case calls it: with the market request lambdas,
 * which implement kotlin.jvm.functions.Function1<String, Any?> but build a Retrofit Call of an
 * ApiResponse.
 */
@Suppress("UNCHECKED_CAST")
internal fun ServiceCaller.send(apiCall: kotlin.jvm.functions.Function1<String, Any?>, callback: LegacyPluginBase<*>) =
    fetchModel(apiCall as (String) -> Call<out ApiResponse<Any>?>, callback)
