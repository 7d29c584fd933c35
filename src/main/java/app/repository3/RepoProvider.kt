/*
 * Lazily builds API clients from one Context. Each client is created on first read and then
 * reused. generalRepo and profileRepo come from ApiClientFactory, while unsecureGeneralRepo builds
 * its own client. serviceCaller is also reachable under two other names.
 */
package app.repository3

import android.content.Context
import app.background.ApiClientFactory
import app.background.MockInterceptor
import app.background.ServiceCaller
import app.logs.AppLogger
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import generalapi.ApiService
import app.profile2.ProfileApi

class RepoProvider(context: Context) {

    /**
     * Lazy's default lock stops concurrent first reads from building two clients.
     */
    val generalRepo: ApiService by lazy {
        ApiClientFactory.createRetrofit(context).b(ApiService::class.java)
    }

    val unsecureGeneralRepo: ApiService by lazy {
        val mContext = context
        val host = ApiClientFactory.getHost(mContext)
        // newBuilder copies the default client's settings and shares its pool, then sets 10-second
        // connect and read timeouts.
        val okHttpClient = ApiClientFactory.defaultClient.newBuilder()
                .connectTimeout(10.toLong(), TimeUnit.SECONDS)
                .readTimeout(10.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(MockInterceptor(mContext))
                .build()

        // Retrofit rejects a base URL that does not end in "/".
        val baseurl = "https://$host/api/v3/"
        // Remember the base URL the unsecured client talks to
        AppLogger.baseUrl = baseurl

        Retrofit.Builder().apply {
            baseUrl(baseurl)
            addConverterFactory(ApiClientFactory.converterFactory())
            client(okHttpClient)
        }.build().create(ApiService::class.java)
    }

    val serviceCaller: ServiceCaller by lazy {
        ServiceCaller(context)
    }

    /** The signed-in user's profile endpoints, on the same client as [generalRepo]. */
    val profileRepo: ProfileApi by lazy {
        ApiClientFactory.createRetrofit(context).b(ProfileApi::class.java)
    }

    /** [serviceCaller] under the name the use cases read it by (sfRepo, getSfRepo()). */
    @get:JvmName("sfRepoValue")
    val sfRepo: ServiceCaller
        get() = serviceCaller

    /**
     * The sfRepo getter is renamed on the JVM so that it does not clash with this explicit
     * getSfRepo.
     */
    fun getSfRepo(): ServiceCaller = serviceCaller

}
