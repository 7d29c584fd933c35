/*
 * Exposes the use case's order-detail LiveData as state. The LiveData is fetched once at
 * construction and passed through unchanged.
 */
package app.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.order.model.OrderHistoryDetailResponse
import app.order.usecase.OpenOrderUseCase

class OrderHistoryDetailViewModel(val useCase: OpenOrderUseCase) : ViewModel() {

    val state: LiveData<ApiResult<OrderHistoryDetailResponse?>> = useCase.observeOrderDetail()
}
