package app.livedata.pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.j

class SecondChangeObserver(
    private val pairLive: PairLiveData<Any?, Any?>,
    private val secondSource: LiveData<Any?>
) : (Any?) -> Unit {

    override fun invoke(secondValue: Any?) {
        // Here secondSource is the first LiveData, so the pair order stays (first, second).
        pairLive.j(Pair(secondSource.value, secondValue))
    }

}
