/*
 * ViewModel holding an analytics listener and an untyped LiveData; nothing here sets a value.
 */
package confirmation

import app.analytics.callback.AnalyticsListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ConfirmViewModel(val repository: AnalyticsListener) : ViewModel() {

    val confirmLiveData = MutableLiveData<Any?>()

}
