package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import navigation.LiveDataHelpers

internal class SingleShotObserver(
    liveData: MutableLiveData<Any?>,
    delegate: LiveDataHelpers.FunctionObserver,
) : Observer<Any?> {
    val liveData: LiveData<Any?>

    val delegate: Observer<Any?>

    init {
        this.liveData = liveData
        this.delegate = delegate
    }

    // Delivers the first non-null value, then stops observing.
    override fun onChanged(value: Any?) {
        if (value != null) {
            delegate.onChanged(value)
            // This runs after the delegate, so if the delegate throws, the observer stays
            // attached.
            liveData.removeObserver(this)
        }
    }
}
