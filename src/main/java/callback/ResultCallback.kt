package callback

/**
 * onResult always carries an item together with an error string. onSuccess carries neither.
 */
interface ResultCallback<T> {
    fun onSuccess()
    fun onResult(item: T, error: String)
}
