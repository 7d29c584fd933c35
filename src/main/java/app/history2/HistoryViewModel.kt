/*
 * Holds history screen state: a page index and text as LiveData, plus a plain text field that
 * sends no notifications.
 */
package app.history2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HistoryRepository

class HistoryViewModel(historyRepo: HistoryRepository) : ViewModel() {
    val textLiveData =
        MutableLiveData<String>()
    val pageIndex =
        MutableLiveData<Int>()
    var text: String = ""
}
