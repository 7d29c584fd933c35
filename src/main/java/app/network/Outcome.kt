package app.network

/**
 * The result of a request: the parsed body, or the error message.
 */
public interface Outcome<in T> {
    public fun onSessionCreated(result: T)
    public fun onError(message: String)
}
