/*
 * Holds two LiveData streams for the deletion screens: state carries the deletion explanation
 * request and result carries the remaining-assets lookup. Each public name points at the same
 * object as its mutable counterpart, so writes through either are seen by observers of both.
 */
package account.delete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.api4.ApiResponse
import app.api4.ApiResult
import app.status.model.AssetSummary
import app.deleteaccount.DeleteAccountTextResponse
import plugin.LegacyPluginBase

class DeleteAccountViewModel(val accountRepository: ApiService): ViewModel() {

    val mutableState: MutableLiveData<ApiResult<DeleteAccountTextResponse?>> = MutableLiveData()
    val state: MutableLiveData<ApiResult<DeleteAccountTextResponse?>> = mutableState

    val mutableResult: MutableLiveData<ApiResult<AssetSummary>> = MutableLiveData()
    val result: MutableLiveData<ApiResult<AssetSummary>> = mutableResult

    fun fetchData() {
        // postValue is used here and in both callbacks, so fetchData can be called from any
        // thread. Empty is posted first to signal loading.
        mutableState.postValue(ApiResult.Empty())

        accountRepository.fetchPrices(object : LegacyPluginBase<DeleteAccountTextResponse?>() {
            override fun onFailure(error: String) {
                mutableState.postValue(ApiResult.Failure(error))
            }

            override fun onEventReady(response: ApiResponse<DeleteAccountTextResponse?>) {
                // A response with null data still posts Success, leaving the null payload for the
                // observer to handle.
                mutableState.postValue(ApiResult.Success(response.data))
            }
        })
    }
}
