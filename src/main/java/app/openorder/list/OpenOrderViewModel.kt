/*
 * Keeps the use case and the LiveData of open order results from its getOrders, which is called
 * once when the view model is built.
 */
package app.openorder.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.order.model.OpenOrderResponse
import usecase.OpenOrderUseCase

class OpenOrderViewModel : ViewModel {

    val repository: OpenOrderUseCase

    val orders: LiveData<ApiResult<List<OpenOrderResponse>>>

    constructor(useCase: OpenOrderUseCase) : super() {
        this.repository = useCase
        orders = useCase.getOrders()
    }
}
