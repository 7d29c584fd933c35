package app.main2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PageSelectionViewModel : ViewModel() {
    val mutableLiveData = MutableLiveData<Int?>()

    /**
     * Returns the mutable holder itself, so callers can post page values.
     */
    val liveData: MutableLiveData<Int?>
        get() = mutableLiveData
}
