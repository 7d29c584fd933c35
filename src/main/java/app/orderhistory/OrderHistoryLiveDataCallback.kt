/*
 * Turns a history trade request's outcome into an ApiResult posted on the given LiveData. Status 1
 * gives Success with the whole response. Any other status, or an error, gives Failure with its
 * message. An expired session gives Failure with no message. A null LiveData drops every result.
 */
package app.orderhistory

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeResponse
import plugin.PluginBase

class OrderHistoryLiveDataCallback(
    private val liveData: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>>?
) : PluginBase<HistoryTradeResponse>() {

    override fun onError(errorMessage: String?) {
        liveData?.postValue(ApiResult.Failure(message = errorMessage))
    }

    override fun onSessionExpired(context: Context) {
        liveData?.postValue(ApiResult.Failure(message = null))
    }

    override fun onSessionCreated(data: ResponseUnifiedModel<HistoryTradeResponse>) {
        when(data.status) {
            1 -> {
                liveData?.postValue(ApiResult.Success(data))
            }
            else -> {
                liveData?.postValue(ApiResult.Failure(data.message))
            }
        }
    }
}
