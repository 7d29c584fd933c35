package app.deposit2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import listeners.ItemEventListener

/**
 * Holds only the result of a single Unit-returning request.
 */
class ResultViewModel(
    internal val repository: ItemEventListener,
) : ViewModel() {
    var resultLiveData = MutableLiveData<ApiResult<Unit>>()
    /**
     * Aliases resultLiveData as it was at construction, so reassigning the var detaches it.
     */
    val resultView : MutableLiveData<ApiResult<Unit>> = resultLiveData

    /** [resultLiveData] under the name the confirmation's submit sets it by. */
    val submitState: MutableLiveData<ApiResult<Unit>> get() = resultLiveData


}
