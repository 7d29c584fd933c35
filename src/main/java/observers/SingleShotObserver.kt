/*
 * Wrapper that forwards to its delegate and then unregisters itself from liveData. It must be
 * added to that same live data, or the removal has no effect.
 */
package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class SingleShotObserver<T>(
    liveData: MutableLiveData<T>,
    delegate: Observer<T>,
) : Observer<T> {
    val liveData: LiveData<T>

    val delegate: Observer<T>

    init {
        this.liveData = liveData
        this.delegate = delegate
    }

    // Delivers the first non-null value, then stops observing.
    override fun onChanged(value: T) {
        if (value != null) {
            delegate.onChanged(value)
            liveData.removeObserver(this)
        }
    }
}
