package androidx.lifecycle

/**
 * The app's short names for LiveData's members, for callers that hold the library's own
 * [MutableLiveData]: [d] reads the value, [j] sets it on the main thread and [k] posts it from any
 * thread (as [c0_2] does).
 */
fun <T> LiveData<T>.d(): T? = value

fun <T> MutableLiveData<T>.j(value: T?) = setValue(value)

fun <T> MutableLiveData<T>.k(value: T?) = postValue(value)
