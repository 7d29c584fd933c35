package wallet.api

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.savedaddress.callback.AddressRequestCallback
import finance.api.FinanceApi
import finance.api.StakingApi
import plugin.LegacyPluginBase

/**
 * Each callback hands requestExecutor a (String) -> Call built from one API method, along with the
 * plugin.
 */
class WalletRepository(val context: Context): AddressRequestCallback {
    /**
     * Each service comes from its own buildRetrofit call, built lazily on first access.
     */
    val apiWallet by lazy {
        ApiClientFactory.buildRetrofit(context).create(FinanceApi::class.java)
    }

    val apiEarn by lazy {
        ApiClientFactory.buildRetrofit(context).create(StakingApi::class.java)
    }

    private val requestExecutor by lazy {
        ServiceCaller(context)
    }

    override fun onDeleteAddress(id: String, coin: String, plugin: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({ token ->
            apiWallet.getDepositInfo(token, id, coin)
        }, plugin)
    }

    override fun onUpdateAddress(id: String, coin: String, plugin: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({ token ->
            apiWallet.cancelBatalWithdraw(token, id, coin)
        }, plugin)
    }

    override fun onCheckWhitelist(id: String, coin: String, plugin: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({ token ->
            apiWallet.generateAddress(token, id, coin)
        }, plugin)
    }

    /**
     * origin is passed to getHistoryDetail after id and coin.
     */
    override fun onSaveAddressWithOrigin(id: String, coin: String, origin: String, plugin: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({ token ->
            apiWallet.getHistoryDetail(token, id, coin, origin)
        }, plugin)
    }

    /**
     * All values are strings and go to getHistory in this order after the token, so swapping
     * startDate and endDate would still compile.
     */
    override fun onWithdrawRequest(
        type: String?,
        coin: String?,
        status: String?,
        limit: String?,
        startDate: String?,
        endDate: String?,
        plugin: LegacyPluginBase<*>
    ) {
        // An absent filter goes as an empty query value.
        requestExecutor.fetchModel({ token ->
            apiWallet.getHistory(token, type.orEmpty(), coin.orEmpty(), status.orEmpty(), limit.orEmpty(), startDate.orEmpty(), endDate.orEmpty())
        }, plugin)
    }

    /**
     * Uses named fetcher classes instead of inline lambdas; both have the same (String) -> Call
     * shape.
     */
    override fun onReorderAddresses(plugin: LegacyPluginBase<*>) {
        requestExecutor.fetchModel(IdrWalletFetcher(this), plugin)
    }

    override fun onCheckInternal(plugin: LegacyPluginBase<*>, currency: String) {
        requestExecutor.fetchModel(EarnFetcher(this, currency), plugin)
    }

    override fun onPostAddress(id: String, coin: String, plugin: LegacyPluginBase<*>) {
        requestExecutor.fetchModel({ token ->
            apiWallet.resendFinanceEmail(token, id, coin)
        }, plugin)
    }

    /** The deposit screen's address request: the coin, then the network (as onCheckWhitelist). */
    fun whenReady(coin: String, network: String, plugin: LegacyPluginBase<*>) =
        onCheckWhitelist(coin, network, plugin)

    /** The IDR withdraw detail's "resend email" (finance/resend_email) for this transaction. */
    fun confirmWithdraw(plugin: LegacyPluginBase<*>, trxId: String) = onPostAddress(trxId, "idr", plugin)

    /** The IDR withdraw detail's cancel confirmation (finance/batal_withdraw) for this transaction. */
    fun resendEmail(plugin: LegacyPluginBase<*>, trxId: String) = onUpdateAddress(trxId, "idr", plugin)
}
