package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the live data for as long as this owner's lifecycle lasts. */
fun <T> LifecycleOwner.observeWithLambda(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) { observer(it) }
}

@JvmName("observeWithLambdaOn")
fun <T> observeWithLambda(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) =
    owner.observeWithLambda(liveData, observer)
