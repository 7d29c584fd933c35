/*
 * Holds network helpers for one Context and creates each on first value access: the AuthApi client
 * for path private_ws/v1, and the ServiceCaller.
 */
package app.network2

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import auth.AuthApi

class NetworkModule(val context: Context) {
    internal val api: Lazy<AuthApi> = lazy {
        ApiClientFactory.client(
            context = context,
            path = "private_ws/v1"
        ).create(AuthApi::class.java)
    }
    val helper: Lazy<ServiceCaller> = lazy {
        ServiceCaller(context)
    }

}
