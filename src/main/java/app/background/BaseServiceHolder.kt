package app.background

import android.content.Context

/**
 * Base of the API holders (RestServiceHolder): the ServiceCaller that runs their calls, built on
 * first use. [service] is the same caller.
 */
open class BaseServiceHolder(context: Context) {

    val serviceCaller: Lazy<ServiceCaller> = lazy { ServiceCaller(context) }

    val service: Lazy<ServiceCaller>
        get() = serviceCaller
}
