/*
 * Handles second-source changes for GatedPairLiveData. A value that differs from the stored
 * secondValue is stored and emitted, paired with the first source's current value.
 */
package app.livedata.pair

import androidx.lifecycle.LiveData

class GatedSecondChangeObserver(
    private val pairLive: GatedPairLiveData<Any?, Any?>,
    private val secondSource: LiveData<out Any?>
) : (Any?) -> Unit {

    override fun invoke(secondValue: Any?) {
        // Equal repeats are dropped. A null value never emits.
        if (secondValue != null && pairLive.secondValue != secondValue) {
            pairLive.secondValue = secondValue
            // The secondSource field holds the first LiveData passed in by GatedPairLiveData, so
            // this reads the first value.
            val firstValue = secondSource.value
            pairLive.value = Pair(firstValue, pairLive.secondValue)
        }
    }
}
