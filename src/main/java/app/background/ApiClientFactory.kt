package app.background

import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import database2.PrefsHelper
import id.co.alrozo.core.core_api.helpers.NativeHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services the repositories call. Every client carries [MockInterceptor], so
 * in mock mode the calls are answered from the local routes. The host is the stored dynamic
 * environment when one is set, else NativeHelper's host, as in app.api3.ApiClient.
 */
class ApiClientFactory private constructor(val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    fun <T> b(service: Class<T>): T = create(service)

    fun <T> createService(service: Class<T>): T = create(service)

    fun <T> getService(service: Class<T>): T = create(service)

    companion object {

        /** Base client without interceptors; each factory call derives its own from it. */
        @JvmStatic
        val defaultClient: OkHttpClient by lazy { OkHttpClient() }

        @JvmStatic
        val httpClient: OkHttpClient get() = defaultClient

        @JvmStatic
        val client: OkHttpClient get() = defaultClient

        @JvmStatic
        fun converterFactory(): GsonConverterFactory =
            GsonConverterFactory.create(GsonBuilder().setLenient().create())

        /** The stored dynamic environment host, or the native host when none is stored. */
        @JvmStatic
        fun getHost(context: Context): String {
            val dynamic = PrefsHelper.SharedPrefs()
                .getString(context, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
            return if (!TextUtils.isEmpty(dynamic)) dynamic!! else NativeHelper.hosturl()
        }

        private fun okHttp(
            context: Context,
            connectTimeout: Long = 10,
            readTimeout: Long = 10,
            retry: Boolean = false
        ): OkHttpClient = defaultClient.newBuilder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retry)
            .addInterceptor(MockInterceptor(context))
            .build()

        private fun retrofit(baseUrl: String, okHttpClient: OkHttpClient): ApiClientFactory =
            ApiClientFactory(
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(converterFactory())
                    .client(okHttpClient)
                    .build()
            )

        /** Service under https://host/[pathPrefix]/ (api/v3 by default). */
        @JvmStatic
        @JvmOverloads
        fun createRetrofit(
            context: Context,
            pathPrefix: String = "api/v3",
            connectTimeout: Long = 10,
            actionTimeout: Long = 10
        ): ApiClientFactory {
            val baseUrl = "https://${getHost(context)}/${pathPrefix.trim('/')}/"
            return retrofit(baseUrl, okHttp(context, connectTimeout, actionTimeout))
        }

        /** Service on the api sub-domain of the host. */
        @JvmStatic
        fun createSubDomainRetrofit(context: Context): ApiClientFactory {
            val subDomain = NativeHelper.getApiSubDomain()
            val host = if (TextUtils.isEmpty(subDomain)) "api.${getHost(context)}" else subDomain
            return retrofit("https://$host/", okHttp(context))
        }

        /** Same service, with the client retrying on connection failures. */
        @JvmStatic
        fun getClientWithOptions(context: Context): ApiClientFactory = retrofit(
            "https://${getHost(context)}/api/v3/", okHttp(context, retry = true)
        )

        /** Service under https://host/api/[version]/. */
        @JvmStatic
        @JvmOverloads
        fun build(
            context: Context,
            version: String = "v3",
            connectTimeout: Long = 10,
            actionTimeout: Long = 10
        ): ApiClientFactory = createRetrofit(context, "api/$version", connectTimeout, actionTimeout)

        @JvmStatic
        fun client(context: Context, path: String): ApiClientFactory = createRetrofit(context, path)

        // The names the callers use for the default service.
        @JvmStatic fun create(context: Context) = createRetrofit(context)
        @JvmStatic fun retrofit(context: Context) = createRetrofit(context)
        @JvmStatic fun getClient(context: Context) = createRetrofit(context)
        @JvmStatic fun createApiClient(context: Context) = createRetrofit(context)
        @JvmStatic fun buildClient(context: Context) = createRetrofit(context)
        @JvmStatic fun buildRetrofit(context: Context) = createRetrofit(context)
        @JvmStatic fun createClient(context: Context) = createRetrofit(context)
        @JvmStatic fun d(context: Context) = createRetrofit(context)
    }
}
