package security

/**
 * The stages of a security request (the biometric key registration) as the security settings
 * screen follows them: [onStart] before it is sent, then [onSuccess] with the answer, or [onError]
 * with what the server said (null when nothing came back) and the message to show.
 */
interface RegisterCallback<T> {
    fun onStart()

    fun onSuccess(data: T)

    fun onError(response: T?, errorMessage: String)
}
