/*
 * Exposes four LiveData streams, each fed by one ActionListener method. That method forwards its
 * arguments to the TradeCallback repository with a LegacyPluginBase callback, and the callback
 * later posts Success or Failure to the matching stream. Three of the methods first set their
 * stream to Empty. onDismiss does not, so accountLiveData keeps its last value while a request
 * runs. The callbacks assign LiveData.value, which must happen on the main thread, so they must be
 * delivered there.
 */
package app.account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.bradaro.AlarmConfigResponse
import app.bradaro.DeleteAlarmResponse
import app.bradaro.BradaRoResponse
import app.callback9.ActionListener
import callback3.TradeCallback
import plugin.LegacyPluginBase

class AccountViewModel(private val repository: TradeCallback) : ActionListener {

    var accountLiveData = MutableLiveData<ApiResult<AlarmConfigResponse>>()


    var userLiveData = MutableLiveData<ApiResult<BradaRoResponse>>()


    var actionLiveData = MutableLiveData<ApiResult<Unit>>()

    var detailLiveData = MutableLiveData<ApiResult<DeleteAlarmResponse>>()

    override fun onMessage(message: String) {
        userLiveData.value = ApiResult.Empty()
        repository.onFailure(message, AccountLiveDataCallback(this))
    }

    override fun onError(message: String) {

        detailLiveData.value = ApiResult.Empty()
        repository.onComplete(object : LegacyPluginBase<DeleteAlarmResponse>() {
            override fun onError(message: String) {
                detailLiveData.value = ApiResult.Failure(message)
            }

            override fun onEventReady(response: ApiResponse<DeleteAlarmResponse>) {
                // The Success payload is rebuilt from the response message, and response.data is
                // not used.
                detailLiveData.value = ApiResult.Success(DeleteAlarmResponse(response.message))
            }
        }, message)
    }

    override fun onDismiss() {
        repository.onRequest(object : LegacyPluginBase<AlarmConfigResponse>() {
            override fun onError(message: String) {
                accountLiveData.value = ApiResult.Failure(message)
            }

            override fun onEventReady(response: ApiResponse<AlarmConfigResponse>) {
                accountLiveData.value = ApiResult.Success(response.data)
            }
        })
    }

    override fun onResult(idPair: String, fundTradingStatus: String) {
        actionLiveData.value = ApiResult.Empty()
        repository.onPageLoaded(idPair, fundTradingStatus, object : LegacyPluginBase<Void>() {
            override fun onError(message: String) {
                actionLiveData.value = ApiResult.Failure(message)
            }

            override fun onEventReady(response: ApiResponse<Void>) {
                // The Void response has no body, so success is signaled with Unit.
                actionLiveData.value = ApiResult.Success(Unit)
            }
        })
    }


}
