/*
 * Holds the deposit status LiveData; status is the object mutableStatus held at construction, so
 * reassigning mutableStatus leaves status unchanged.
 */
package deposit.pending.directlink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main2.ViewModelResult
import listeners.ItemEventListener

class DepositPendingViewModel(
    val repository: ItemEventListener
) : ViewModel() {

    var mutableStatus = MutableLiveData<ViewModelResult<String>>()
    val status: MutableLiveData<ViewModelResult<String>> = mutableStatus

}
