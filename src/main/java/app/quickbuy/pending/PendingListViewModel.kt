package app.quickbuy.pending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.search.callback.SearchHistoryCallbacks as QuickBuyRepository

/**
 * QuickBuyRepository is only an import alias for SearchHistoryCallbacks, so the constructor takes
 * that type.
 */
class PendingListViewModel(repository: QuickBuyRepository) :
    ViewModel() {
    init {
        // Both holders are created but not kept.
        MutableLiveData<Boolean>()
        MutableLiveData<Boolean>()
    }
}
