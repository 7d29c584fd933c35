package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.common.observeWithLambda as observeOwned

/** app.ui.common's observeWithLambda under the package the demo order screen imports. */
fun <T> LifecycleOwner.observeWithLambda(data: LiveData<T>, observer: (data: T) -> Unit) =
    observeOwned(data, observer)
