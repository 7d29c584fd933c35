package app.remote

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.gateway.ApiGateway
import app.orderapi.OrderApi
import plugin.PluginBase

/**
 * ApiGateway backed by OrderApi. Each operation hands its OrderApi call, as a lambda, to
 * ServiceCaller.fetchList along with the PluginBase<*> callback.
 */
class ApiRequestGateway(private val context: Context) : ApiGateway {

    /**
     * Built on first use, so the Retrofit service is not created when the gateway is constructed.
     */
    private val apiRepo by lazy {
        val client = ApiClientFactory.client
        val instance = ApiClientFactory.retrofit(context).create(OrderApi::class.java)
        instance
    }


    private val tokenProvider by lazy {
        ServiceCaller(context)
    }


    override fun submitOrder(
        assetCode: String,
        side: String,
        price: String,
        feeRate: String,
        minAccepted: String,
        accountType: String,
        baseCurrency: String,
        assetCodeParam: String,
        callback: PluginBase<*>
    ) {
        // assetCode is passed last, after assetCodeParam. The arguments are positional, so they
        // must follow OrderApi.submitOrder's parameter order, not this method's.
        tokenProvider.fetchList({ token ->
            apiRepo.submitOrder(
                token, side, price, feeRate, minAccepted, accountType, baseCurrency, assetCodeParam, assetCode
            )
        }, callback)
    }

    override fun amendOrder(
        orderId: String,
        assetCode: String,
        origCode: String,
        totalSize: String,
        price: String,
        feeRate: String,
        minAccepted: String,
        callback: PluginBase<*>
    ) {
        tokenProvider.fetchList({ token ->
            apiRepo.amendOrder(
                token, orderId, assetCode, origCode, totalSize, price, feeRate, minAccepted
            )
        }, callback)
    }


    override fun loadBalance(callback: PluginBase<*>) {
        tokenProvider.fetchList({
            apiRepo.getBalance()
        }, callback)
    }



    override fun modifyOrder(
        orderId: String,
        assetCode: String,
        origCode: String,
        totalSize: String,
        price: String,
        feeRate: String,
        minAccepted: String,
        callback: PluginBase<*>
    ) {
        // minAccepted goes right after the token here, unlike in amendOrder. Keep
        // OrderApi.modifyOrder's positional order when editing.
        tokenProvider.fetchList({ token ->
            apiRepo.modifyOrder(
                token, minAccepted, orderId, assetCode, origCode, totalSize, price, feeRate
            )
        }, callback)
    }

    override fun withdraw(
        symbol: String,
        amount: String,
        feeFiat: String,
        feeBtc: String,
        callback: PluginBase<*>
    ) {
        tokenProvider.fetchList({ token ->
            apiRepo.withdraw(
                token, symbol, amount, feeFiat, feeBtc
            )
        }, callback)
    }

}
