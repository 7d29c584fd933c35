/*
 * Emits a pair into PairLiveData whenever the first source changes, taking the second element from
 * the second source's current value, which may be null.
 */
package app.livedata.pair

import androidx.lifecycle.LiveData

class FirstChangeObserver(
    private val pairLive:  PairLiveData<Any?, Any?>,
    private val secondSource: LiveData<Any?>
) : (Any?) -> Unit {

    override fun invoke(firstValue: Any?) {
        pairLive.value = Pair(firstValue, secondSource.value)
    }

}
