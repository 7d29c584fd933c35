/*
 * Creates the Retrofit-based API client and a ServiceCaller lazily from the given context, each at
 * most once, on first use.
 */
package assets

import adapter.HistoryAdapter
import android.content.Context
import api.ApiService
import app.background.ApiClientFactory
import app.background.ServiceCaller
import callback.ResultCallback

class TokenRequestService(val context: Context) : ResultCallback {

    val apiService =
        lazy { ApiClientFactory.createRetrofit(context).create(ApiService::class.java) }
    val requestExecutor = lazy { ServiceCaller(context) }

    override fun onResult(method: String, result: HistoryAdapter) {
        // onResult hands the caller a lambda that requests the asset for the given method, with
        // the adapter that receives the result.
        requestExecutor.value.fetchList(
            { apiService.value.requestAsset(method) }, result
        )
    }
}
