package app.history_filter

import androidx.lifecycle.ViewModel
import app.openorder.data.OpenOrderRepository

class HistoryViewModel(
    private val useCase: OpenOrderRepository
) : ViewModel() {

    /**
     * Fetched once when the view model is constructed, then kept across configuration changes.
     */
    val pagedData = useCase.orders

    /** The repository the screen reloads the list through (refresh). */
    val source: OpenOrderRepository get() = useCase
}
