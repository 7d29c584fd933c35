package tracking

/** The outcome of starting a provider: [d] on success, [c] with the error on failure. */
interface CompletionCallback {
    fun c(e: Exception)

    fun d()
}
