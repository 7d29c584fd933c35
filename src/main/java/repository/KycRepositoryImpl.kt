package repository

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.form.model.KycReqBody
import confirmation.callback.OrderCallback
import kyc.KycApi
import plugin.PluginBase

/**
 * The US-stock KYC source (api/v1): the form's config and the form's submission, each reported to
 * its callback. The shrunk [OrderCallback] names stand for the same two requests.
 */
class KycRepositoryImpl(private val context: Context) : OrderCallback {
    private val kycApi: KycApi by lazy { ApiClientFactory.build(context, "v1").getService(KycApi::class.java) }
    private val apiExecutor by lazy { ServiceCaller(context) }

    fun fetchKycConfig(callback: PluginBase<*>) = apiExecutor.fetchList({ kycApi.fetchConfig() }, callback)

    fun submitKyc(form: KycReqBody, callback: PluginBase<*>) =
        apiExecutor.fetchList({ kycApi.submitKyc(form) }, callback)

    override fun onResult(data: KycReqBody, plugin: PluginBase<*>) = submitKyc(data, plugin)

    override fun onError(plugin: PluginBase<*>) = fetchKycConfig(plugin)
}
