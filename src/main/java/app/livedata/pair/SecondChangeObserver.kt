/*
 * Emits a pair into PairLiveData when the second source changes; its secondSource field holds the
 * first LiveData, so the pair is the first's current value and the new second value.
 */
package app.livedata.pair

import androidx.lifecycle.LiveData

class SecondChangeObserver(
    private val pairLive: PairLiveData<Any?, Any?>,
    private val secondSource: LiveData<Any?>
) : (Any?) -> Unit {

    override fun invoke(secondValue: Any?) {
        pairLive.value = Pair(secondSource.value, secondValue)
    }

}
