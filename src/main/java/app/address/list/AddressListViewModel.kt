/*
 * Holds the LiveData results for the address list screen and starts the list request.
 * loadAddresses posts Empty, then sends the request through repo with a callback that posts
 * Failure or Success to addressesResult. removeResult and setResult are filled by AddressCallback
 * and RemoveAddressCallback.
 */
package app.address.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.remote.form.FormApi
import app.withdraw.model.AssetAddressModel
import plugin.LegacyPluginBase

class AddressListViewModel(val repo: FormApi) : ViewModel() {

    val addressesResult = MutableLiveData<ApiResult<AssetAddressModel>>()
    /**
     * addresses, removeStatus and setStatus refer to the same objects as their matching Result
     * fields, so posting to either name reaches the same observers.
     */
    val addresses: MutableLiveData<ApiResult<AssetAddressModel>> = addressesResult

    val removeResult = MutableLiveData<ApiResult<Void>>()
    val removeStatus: MutableLiveData<ApiResult<Void>> = removeResult

    /** [repo] and [removeResult] under the names the saved-address sheet (AddressSheetActions) uses. */
    val repository: FormApi get() = repo
    val mutableRemoveStatus: MutableLiveData<ApiResult<Void>> get() = removeResult

    val setResult = MutableLiveData<ApiResult<Void>>()
    val setStatus: MutableLiveData<ApiResult<Void>> = setResult

    fun loadAddresses(coinName: String?, networkId: String?, withdrawMethod: String?) {
        // Empty goes out before the request so observers can show loading; LiveData only allows
        // value assignment on the main thread.
        addressesResult.value = ApiResult.Empty()
        repo.requestOtp(coinName, networkId, withdrawMethod, object : LegacyPluginBase<AssetAddressModel>() {
            override fun onFailure(t: String?) {
                addressesResult.value = ApiResult.Failure(t)
            }
            override fun onEventReady(response: ApiResponse<AssetAddressModel>) {
                addressesResult.value = ApiResult.Success(response.data)
            }
        })
    }

}
