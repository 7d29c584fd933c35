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

    /** The selected page, under the name the home screens observe it by. */
    val selectedPage: MutableLiveData<Int?>
        get() = mutableLiveData
}
