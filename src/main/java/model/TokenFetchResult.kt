package model

/**
 * The outcome of a sign-in step that the completion listeners resume their caller with: whether it
 * succeeded, and its text (the provider id or payload on success, the error otherwise).
 */
data class TokenFetchResult(
    val success: Boolean,
    val payload: String?
) {
    /** [success] under the name the provider sign-in reads it by. */
    val isSuccessful: Boolean get() = success

    /** [payload] under the name the provider sign-in reads it by. */
    val message: String? get() = payload
}
