package androidx.lifecycle

/**
 * The app's name for [MutableLiveData]: [d] reads the value, [j] sets it on the main thread and
 * [k] posts it from any thread.
 */
open class c0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun d(): T? = value

    fun j(value: T) = setValue(value)

    fun k(value: T) = postValue(value)
}
