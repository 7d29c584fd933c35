/*
 * Holds two services tied to one Context: a MarketRepo created through an API client from
 * ApiClientFactory, and a ServiceCaller. Each is built on first access and then reused, and
 * Kotlin's default lazy mode makes concurrent first calls build it only once. The Market lambdas
 * reach the repository through the companion's getMarketRepo, while getClient fulfils
 * MarketProvider.
 */
package app.market3

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import marketdata.MarketRepo
import marketsource.MarketProvider
import okhttp3.OkHttpClient

class MarketRepoProvider(context: Context) : MarketProvider {
    private val marketRepoLazy: Lazy<MarketRepo> = lazy(
        fun(): MarketRepo {
            val client: OkHttpClient = ApiClientFactory.httpClient
            val apiClient = ApiClientFactory.createApiClient(context)
            return apiClient.b(MarketRepo::class.java) as MarketRepo
        }
    )

    private val clientLazy: Lazy<ServiceCaller> = lazy(
        fun(): ServiceCaller {
            return ServiceCaller(context)
        }
    )

    companion object {
        fun getMarketRepo(provider: MarketRepoProvider): MarketRepo {
            return provider.marketRepoLazy.value
        }
    }

    override fun getClient(): ServiceCaller {
        return clientLazy.value
    }
}
