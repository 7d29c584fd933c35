package app.background

/**
 * Keeps the body of the last response that MockInterceptor logged on a whitelisted install, one
 * holder for the process.
 */
class ResponseLogHolder private constructor() {

    /** The most recent logged response body; each logged call overwrites it. */
    @Volatile
    var responseBody: String? = null

    companion object {
        private val holder = ResponseLogHolder()

        @JvmStatic
        fun instance(): ResponseLogHolder = holder
    }
}
