/*
 * Answers address callbacks by running withdraw API calls through a lazily created ServiceCaller.
 * Both the API and the caller are built on first use from the stored context. onAddressSaved sends
 * a cancelWithdraw call through IdrDetailFetcher. onAddressError sends a resendWithdrawEmail call
 * through IdrDetailLoader. Both calls use the given detailId and plugin.
 */
package wallet.api

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.savedaddress.callback.AddressResultListener
import finance.api.RupiahWithdrawApi
import plugin.LegacyPluginBase

class EarnRepository(val context: Context) : AddressResultListener {
    val apiIdrDetail by lazy {
        ApiClientFactory.buildRetrofit(context).create(RupiahWithdrawApi::class.java)
    }

    private val requestExecutor by lazy {
        ServiceCaller(context)
    }

    override fun onAddressSaved(plugin: LegacyPluginBase<*>, detailId: String) {
        requestExecutor.fetchModel(IdrDetailFetcher(this, detailId), plugin)
    }

    override fun onAddressError(plugin: LegacyPluginBase<*>, detailId: String) {
        requestExecutor.fetchModel(IdrDetailLoader(this, detailId), plugin)
    }
}
