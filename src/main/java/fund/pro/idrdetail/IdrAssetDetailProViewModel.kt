/*
 * Loads an asset detail and a page of IDR history through the injected AddressRequestCallback and
 * publishes each one as ApiResult LiveData. Each load first posts Empty, and the callback then
 * replaces it with Failure carrying the message or with Success wrapping the response data. The
 * View properties return the same MutableLiveData objects that the loads write.
 */
package fund.pro.idrdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.status.model.AssetDetail
import plugin.LegacyPluginBase
import app.wallet.HistoryTransaction
import app.savedaddress.callback.AddressRequestCallback

class IdrAssetDetailProViewModel(private val _walletServ: AddressRequestCallback) : ViewModel() {
    private val pageState = MutableLiveData<ApiResult<AssetDetail>>()
    val pageStateView = pageState

    private val listState = MutableLiveData<ApiResult<List<HistoryTransaction>>>()
    val listStateView = listState

    fun loadFirstPage() {
        pageState.value = ApiResult.Empty()
        _walletServ.onReorderAddresses(object : LegacyPluginBase<AssetDetail?>() {
            override fun onError(message: String?) {
                pageState.value = ApiResult.Failure(message)
            }

            override fun onEventReady(response: ApiResponse<AssetDetail?>) {
                // A null detail is passed on as it came (the observers check the data).
                @Suppress("UNCHECKED_CAST")
                pageState.value = ApiResult.Success(response.data) as ApiResult<AssetDetail>
            }
        })
    }

    fun loadPage(page: Int?) {
        // Page to offset at 100 per page, matching the "100" passed below. For example, page 3
        // gives 200, while null, 0 or 1 give 0.
        val pageNumber = page?.takeIf { it > 1 }?.let { (it - 1) * 100 } ?: 0
        listState.value = ApiResult.Empty()
        // Sends the currency "idr", a page size of "100" and the computed offset as strings; the
        // null arguments are left unset.
        _walletServ.onWithdrawRequest(
            "idr",
            null,
            null,
            "100",
            pageNumber.toString(),
            null,
            object : LegacyPluginBase<List<HistoryTransaction>?>() {
                override fun onError(message: String?) {
                    listState.value = ApiResult.Failure(message)
                }

                override fun onEventReady(response: ApiResponse<List<HistoryTransaction>?>) {
                    // As in loadFirstPage, a null list is wrapped unchanged. StateObserver2 skips
                    // it through data?.let but still advances currentPage.
                    @Suppress("UNCHECKED_CAST")
                    listState.value = ApiResult.Success(response.data) as ApiResult<List<HistoryTransaction>>
                }
            })
    }
}
