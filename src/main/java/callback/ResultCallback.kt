package callback

/**
 * onResult carries an item, which may be absent, together with an error string. onSuccess carries
 * neither; implementers that have nothing to do on success need not override it.
 */
interface ResultCallback<T> {
    fun onSuccess() {}
    fun onResult(item: T?, error: String)
}
