package app.livedata.pair

import androidx.lifecycle.LiveData

class GatedFirstChangeObserver(
    private val pairLive:  GatedPairLiveData<Any?, Any?>,
    private val secondSource: LiveData<out Any?>
) : (Any?) -> Unit {

    override fun invoke(firstValue: Any?) {
        // Emits only once the second source has delivered a value
        if (pairLive.secondValue != null) {
            // The second half is read live from the second source, not from the cached
            // secondValue.
            pairLive.value = Pair(firstValue, secondSource.value)
        }
    }

}
