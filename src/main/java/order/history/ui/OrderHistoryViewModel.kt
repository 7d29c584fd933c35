/*
 * Exposes the order history results from the use case and a flag telling whether a status or asset
 * filter is active.
 */
package order.history.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.history4.FilterInfo
import app.order.model.OrderHistoryResponse
import usecase.OpenOrderUseCase

class OrderHistoryViewModel(
    val useCase: OpenOrderUseCase
) : ViewModel() {

    /**
     * Obtained once, when the view model is built.
     */
    val items: LiveData<ApiResult<List<OrderHistoryResponse>>> = useCase.getOrderHistory()

    private val _filterActive = MutableLiveData<Boolean>()
    val filterActiveLiveData: MutableLiveData<Boolean> = _filterActive

    /**
     * Active when either display name is non-blank. A null filterInfo gives false.
     */
    fun updateFilterState(filterInfo: FilterInfo?) {
        val stat = filterInfo?.statusDisplayName
        val hasStat = !stat.isNullOrBlank()

        val ass = filterInfo?.assetDisplayName
        val hasAs = !ass.isNullOrBlank()

        _filterActive.value = hasStat || hasAs
    }
}
