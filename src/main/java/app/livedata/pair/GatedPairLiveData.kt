/*
 * MediatorLiveData that joins two sources into a pair and emits only after the second source has
 * delivered a non-null value. The init block registers an observer for each source, wrapped in
 * GatedObserverWrapper. The second-source observer records its latest value in secondValue, and
 * the first-source observer checks that field before emitting.
 */
package app.livedata.pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class GatedPairLiveData <F, S>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>
) : MediatorLiveData<Pair<F, S>>() {

    /**
     * Latest non-null second value; it stays null until one arrives, and while it is null,
     * first-source changes are dropped.
     */
    var secondValue: S? = null

    init {
        addSource(
            firstLiveData,
            GatedObserverWrapper(GatedFirstChangeObserver(this as GatedPairLiveData<Any?, Any?>, secondLiveData))
        )
        addSource(
            secondLiveData,
            GatedObserverWrapper(GatedSecondChangeObserver(this as GatedPairLiveData<Any?, Any?>, firstLiveData))
        )
    }

    /**
     * Adapts a plain function into an Observer; equality and hash come from the wrapped function,
     * so two wrappers around the same function count as equal.
     */
    class GatedObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): (Any?) -> Unit {
            return function
        }

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }
}
