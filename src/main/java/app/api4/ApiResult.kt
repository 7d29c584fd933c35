package app.api4

sealed class ApiResult<T> {
    /**
     * Loading and Empty are plain classes, so two instances are equal only by identity. [show] is
     * false when a loading indicator is to be hidden again.
     */
    class Loading<T>(val show: Boolean = true) : ApiResult<T>()
    class Empty<T> : ApiResult<T>()
    data class Success<T>(val data: T) : ApiResult<T>()
    /** Either failure, for the callers that read a failed result only for its message. */
    sealed class Error<T> : ApiResult<T>() {
        abstract val message: String?
    }
    data class Failure<T>(override val message: String?) : Error<T>()
    data class FailureData<T>(val data: T?, override val message: String?) : Error<T>()
}
