/*
 * Lets a LifecycleOwner observe LiveData with a plain lambda as observer.
 */
package app.ui.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observeWithLambda(data: LiveData<T>, observer: (data: T) -> Unit) =
    data.observe(this, observer)
