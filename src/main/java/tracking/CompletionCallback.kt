package tracking

/** The outcome of starting a provider: [d] on success, [c] with the error on failure. */
interface CompletionCallback {
    fun c(e: Exception)

    fun d()

    /** The success under the name the attribution listener reports it by. */
    fun onSuccess() = d()

    /** The failure under the name the attribution listener reports it by. */
    fun onFailure(e: Exception) = c(e)
}
