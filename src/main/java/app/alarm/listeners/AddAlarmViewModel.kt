package app.alarm.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.callback9.ActionListener
import app.account.viewmodel.AccountViewModel

class AddAlarmViewModel constructor(
    _repository: AccountViewModel,
) : ViewModel() {

    /**
     * Both properties expose the same AccountViewModel instance, once as its result stream and
     * once as an ActionListener.
     */
    val resultLiveData: LiveData<ApiResult<Unit>> = _repository.actionLiveData
    val repository: ActionListener = _repository

    /** Adds an alarm for the pair at the target price; the answer arrives on [resultLiveData]. */
    fun onResult(idPair: String, targetPrice: String) = repository.onResult(idPair, targetPrice)

    /** [onResult] under the name the confirmation dialog's listener calls it by. */
    fun createAlarm(idPair: String, targetPrice: String) = onResult(idPair, targetPrice)

}
