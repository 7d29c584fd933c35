/*
 * Holds one AuthApi built lazily on first access from the default Retrofit base, and hands it to
 * the call objects through the companion's getRestService, since the field is private.
 */
package app.auth5

import android.content.Context
import app.background.ApiClientFactory
import app.background.BaseServiceHolder

/**
 * Service holder for Auth API
 */
class RestServiceHolder(private val context: Context) : BaseServiceHolder(context) {

    companion object {
        fun getRestService(holder: RestServiceHolder): AuthApi {
            return holder.mRestService
        }
    }

    private val mRestService: AuthApi by lazy {
        ApiClientFactory.createRetrofit(context).create(AuthApi::class.java)
    }
}
