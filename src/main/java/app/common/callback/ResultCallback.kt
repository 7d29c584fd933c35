package app.common.callback

/**
 * Callback for success, error and completion.
 */
interface ResultCallback<T> {
    /**
     * onError receives the content along with the message.
     */
    fun onError(content: T,message: String)
    fun onComplete()
    // Success result
    fun onSuccess(content: T)
}
