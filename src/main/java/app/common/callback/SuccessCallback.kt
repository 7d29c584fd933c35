package app.common.callback

/**
 * Callback for success and error results.
 */
interface SuccessCallback<T> {
    /**
     * Same as ResultCallback but without onComplete.
     */
    fun onError(content: T, message: String)
    // Success result
    fun onSuccess(content: T)

    /** Told when the request starts; nothing by default. */
    fun showLoading() {}
}
