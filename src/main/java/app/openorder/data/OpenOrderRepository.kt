package app.openorder.data

import androidx.lifecycle.c0_2
import app.status.model.Asset

interface OpenOrderRepository {
    val orders: c0_2<List<Asset>>
    /**
     * Returns nothing, so results reach callers only through orders.
     */
    fun refresh()
}
