/*
 * Serves ResultListener calls by sending FinanceApi requests through ServiceCaller.fetchModel,
 * with the given LegacyPluginBase page as the target. fetchModel passes each request lambda a
 * value, named jwt in two of them, which goes to the API as its first argument. The caller and the
 * API are both built lazily from the context and reused on this instance. Callback names do not
 * match the requests: onSubmit loads finance history, onResult cancels a withdraw, onError resends
 * a withdraw email and onFailure loads a history detail.
 */
package remote

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.listeners2.ResultListener
import finance.FinanceApi
import plugin.LegacyPluginBase

class RemoteDataSource(val context: Context) : ResultListener {

    private val clientLazy: Lazy<ServiceCaller> = lazy {
        ServiceCaller(context)
    }

    /**
     * Built on the first read of api, and api is read only inside the request lambdas.
     */
    private val apiLazy: Lazy<FinanceApi> = lazy {
        return@lazy ApiClientFactory
            .create(context).create(FinanceApi::class.java)
    }

    private val api: FinanceApi get() = apiLazy.value

    override fun onSubmit(
        userId: String?,
        startDate: String?,
        endDate: String?,
        limit: String,
        type: String?,
        airFlow: String?,
        lang: String?,
        page: LegacyPluginBase<*>?
    ) {
        // getFinanceHistory receives lang before airFlow, the reverse of onSubmit's parameter
        // order, so keep both orders in step when editing.
        clientLazy.value.fetchModel(
            { jwt ->
                api.getFinanceHistory(
                    jwt,
                    userId,
                    startDate,
                    endDate,
                    limit,
                    type,
                    lang,
                    airFlow
                )
            }, page
        )
    }

    override fun onResult(page: LegacyPluginBase<*>?, airFlow: String?) {
        clientLazy.value.fetchModel({
            api.cancelWithdraw(it,airFlow)
        }, page)
    }

    override fun onError(page: LegacyPluginBase<*>?, airFlow: String?) {
        clientLazy.value.fetchModel({
            api.resendWithdrawEmail(it,airFlow)
        }, page)
    }

    override fun onFailure(
        userId: String?,
        airFlow: String?,
        kyt: String?,
        code: LegacyPluginBase<*>?
    ) {
        // Here nulls become empty strings, so getFinanceHistoryDetail never gets null for these
        // three arguments, and the target page arrives as code.
        clientLazy.value.fetchModel({ jwt ->
            api.getFinanceHistoryDetail(
                jwt,
                userId.orEmpty(),
                airFlow.orEmpty(),
                kyt.orEmpty()
            )
        }, code)
    }
}
