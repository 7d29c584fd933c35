package androidx.lifecycle

/**
 * The app's short names for LiveData's members, for callers that hold the library's own
 * [MutableLiveData]: [d] reads the value, [k] sets it on the main thread and [j] posts it from any
 * thread (as [c0_2] does).
 */
fun <T> LiveData<T>.d(): T? = value

fun <T> MutableLiveData<T>.j(value: T?) = postValue(value)

fun <T> MutableLiveData<T>.k(value: T?) = setValue(value)
