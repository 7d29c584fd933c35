/*
 * MediatorLiveData that emits a Pair whenever either of two sources changes, joining the changed
 * value with the other source's current value. The init block registers FirstChangeObserver and
 * SecondChangeObserver, each wrapped in PairObserverWrapper. Nothing is gated, so either element
 * may be null.
 */
package app.livedata.pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * F and S are not tied to the sources' types: both sources carry Any?, and the casts in init make
 * the observers fit.
 */
class PairLiveData <F, S>(
    firstLiveData: LiveData<Any?>,
    secondLiveData: MutableLiveData<Any?>
): MediatorLiveData<Pair<F, S>>() {

    init {
        addSource(
            firstLiveData,
            PairObserverWrapper(FirstChangeObserver(this as PairLiveData<Any?, Any?>, secondLiveData))
        )
        addSource(
            secondLiveData,
            PairObserverWrapper(SecondChangeObserver(this as PairLiveData<Any?, Any?>, firstLiveData))
        )
    }

    /**
     * Adapts a plain function into an Observer, with equality and hash delegated to the wrapped
     * function.
     */
    class PairObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>,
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
