package responses

/** The shared count of failed attempts; a finished lost-authenticator request sets it back to zero. */
object FailureCounter {
    @JvmField
    var count = 0
}
