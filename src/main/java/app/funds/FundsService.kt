package app.funds

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import finance.api2.FinanceApi
import order.callback.OrderCallbackApi
import plugin.LegacyPluginBase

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

    override fun orderCoin(
        type: String?,
        access: String?,
        price: String?,
        quantity: String?,
        total: String?,
        set: String?,
        refreshCallback: LegacyPluginBase?
    ) {
        // Argument order differs from the override: price is passed last to submitBrimeVan.
        api.fetchModel({ key -> fundsRepo.submitBrimeVan(key, type, access, quantity, total, set, price) }, refreshCallback)
    }

    override fun cancelOrder(
        orderId: String?,
        symbol: String?,
        refreshCallback: LegacyPluginBase?
    ) {
        api.fetchModel({ key -> fundsRepo.checkBrimeVan(key, orderId, symbol) }, refreshCallback)
    }
}
