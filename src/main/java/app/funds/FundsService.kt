package app.funds

import android.content.Context
import app.api4.ApiResponse
import app.background.ApiClientFactory
import app.background.ServiceCaller
import finance.api2.FinanceApi
import order.callback.OrderCallbackApi
import plugin.LegacyPluginBase
import retrofit2.Call

class FundsService(
    context: Context
) : OrderCallbackApi {

    /**
     * Both clients are built on first use, so constructing the service sets up no network client.
     */
    private val fundsRepoLazy = lazy {
        ApiClientFactory.create(context).create(FinanceApi::class.java)
    }
    internal val fundsRepo by fundsRepoLazy

    private val apiLazy = lazy {
        ServiceCaller(context)
    }

    private val api by apiLazy

    /** What the fund use case sends its requests through: this service, over [ServiceCaller]. */
    internal val apiClient get() = this

    /** Sends the request that [fetcher] builds from the session key; [callback] hears the result. */
    @Suppress("UNCHECKED_CAST")
    fun call(fetcher: (String) -> Call<out Any>, callback: LegacyPluginBase<*>) {
        api.fetchModel(fetcher as (String) -> Call<ApiResponse<Any>?>, callback)
    }

    override fun orderCoin(
        type: String?,
        access: String?,
        price: String?,
        quantity: String?,
        total: String?,
        set: String?,
        refreshCallback: LegacyPluginBase<*>?
    ) {
        // Argument order differs from the override: price is passed last to submitBrimeVan.
        api.fetchModel({ key -> fundsRepo.submitBrimeVan(key, type, access, quantity, total, set, price)!! }, refreshCallback)
    }

    override fun cancelOrder(
        orderId: String?,
        symbol: String?,
        refreshCallback: LegacyPluginBase<*>?
    ) {
        api.fetchModel({ key -> fundsRepo.checkBrimeVan(key, orderId, symbol) }, refreshCallback)
    }
}
