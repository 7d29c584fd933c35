package app.background

import android.content.Context

/**
 * Base of the API holders (RestServiceHolder): the ServiceCaller that runs their calls, built on
 * first use. [service] is the same caller.
 */
open class BaseServiceHolder(context: Context) {

    @JvmField
    val serviceCaller: LazyServiceCaller = LazyServiceCaller(lazy { ServiceCaller(context) })

    val service: Lazy<ServiceCaller>
        get() = serviceCaller
}

/** The holder's lazily built [ServiceCaller]; [execute] runs a call through it (CityActivity, ProvinceActivity). */
class LazyServiceCaller(private val caller: Lazy<ServiceCaller>) : Lazy<ServiceCaller> by caller {
    fun <T> execute(apiCall: (String) -> retrofit2.Call<out app.api4.ApiResponse<T>?>, callback: plugin.LegacyPluginBase<*>?) =
        value.fetchModel(apiCall, callback)
}
