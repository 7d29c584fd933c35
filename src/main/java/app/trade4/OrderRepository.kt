package app.trade4

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import openorder.OpenOrderItem

/**
 * Results arrive through the two LiveData fields. None of the methods return one.
 */
interface OrderRepository {
    val cancelResult: MutableLiveData<ApiResult<String>>
    val orderHistory: MutableLiveData<ApiResult<List<OpenOrderItem>>>
    fun cancelOrder(orderId: String)
    fun loadOrderHistory(pair: String, forceRefresh: Boolean)
    fun updateOrder(orderId: String, price: String, amount: String)
    fun resetState()

    /** [loadOrderHistory] of one pair ("all" for every pair), as the open-order filter reloads it. */
    fun loadOpenOrders(pair: String) = loadOrderHistory(pair, true)
}
