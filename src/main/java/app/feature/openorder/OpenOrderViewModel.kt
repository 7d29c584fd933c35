/*
 * Exposes the use case's cancel result and trade detail as LiveData, each taken from the use case
 * once, when the view model is created.
 */
package app.feature.openorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.order.model.OpenOrderDetailResponse
import usecase.OpenOrderUseCase

class OpenOrderViewModel(val useCase: OpenOrderUseCase) : ViewModel() {

    val cancelResult: LiveData<ApiResult<String>> = useCase.getCancelResult()
    val orderDetailResult: LiveData<ApiResult<OpenOrderDetailResponse?>> =
        useCase.getTradeDetail()
}
