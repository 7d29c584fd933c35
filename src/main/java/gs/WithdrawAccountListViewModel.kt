/*
 * Exposes the repository and one deletion state, written through mutableState and read through
 * state.
 */
package gs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.callback.AnalyticsListener
import app.main2.ViewModelResult

/**
 * Holds the state of a withdraw account deletion.
 */
class WithdrawAccountListViewModel(
    val repository: AnalyticsListener
) : ViewModel() {
    /**
     * Reassigning this var would leave state on the old instance.
     */
    var mutableState = MutableLiveData<ViewModelResult<Unit>>()
    val state: LiveData<ViewModelResult<Unit>> = mutableState
}
