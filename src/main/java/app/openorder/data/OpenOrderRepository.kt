package app.openorder.data

import androidx.lifecycle.MutableLiveData
import app.status.model.Asset

interface OpenOrderRepository {
    val orders: MutableLiveData<List<Asset>>
    /**
     * Returns nothing, so results reach callers only through orders.
     */
    fun refresh()
}
