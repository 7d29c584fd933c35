package marketrepository

import android.content.Context
import app.api4.ApiResponse
import app.background.ApiClientFactory
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import retrofit2.Call

/** The market data source: its service and the executor its requests run through. */
class MarketRepository(context: Context) {
    val api: MarketApi by lazy { ApiClientFactory.build(context).create(MarketApi::class.java) }

    val executor: RequestExecutor = RequestExecutor(ServiceCaller(context))

    /** Sends a request with the stored token and reports its ApiResponse to the callback. */
    class RequestExecutor(private val caller: ServiceCaller) {
        fun <T> execute(request: (String) -> Call<ApiResponse<T>?>, callback: LegacyPluginBase<*>) {
            caller.fetchModel(request, callback)
        }
    }
}
