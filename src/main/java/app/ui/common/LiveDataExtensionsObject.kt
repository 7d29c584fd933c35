package app.ui.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * [observeWithLambda] under the object name the order screens call it by, with the owner as the
 * first argument.
 */
object LiveDataExtensions {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
        owner.observeWithLambda(liveData, action)

    @JvmStatic
    fun <T> observeWithLambda(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
        owner.observeWithLambda(liveData, action)
}
