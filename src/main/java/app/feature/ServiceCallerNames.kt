package app.feature

import app.api4.ApiResponse
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import retrofit2.Call

/**
 * [ServiceCaller.fetchModel] as the use cases of this package call it: with the repository mappers,
 * which are typed (String) -> Any? but build a Retrofit Call of an ApiResponse.
 */
@Suppress("UNCHECKED_CAST")
internal fun ServiceCaller.fetch(apiCall: (String) -> Any?, callback: LegacyPluginBase<*>) =
    fetchModel(apiCall as (String) -> Call<out ApiResponse<Any>?>, callback)
