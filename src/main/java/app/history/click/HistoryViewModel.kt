/*
 * Holds two private MutableLiveData fields of Any? with no accessors declared in this class.
 */
package app.history.click

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HistoryViewModel : ViewModel() {

    private val _refreshTrigger = MutableLiveData<Any?>()

    private val _historyResult = MutableLiveData<Any?>()
}
