package app.api4

sealed class ApiResult<T> {
    /**
     * Loading and Empty are plain classes, so two instances are equal only by identity.
     */
    class Loading<T> : ApiResult<T>()
    class Empty<T> : ApiResult<T>()
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Failure<T>(val message: String?) : ApiResult<T>()
    data class FailureData<T>(val data: T?, val message: String?) : ApiResult<T>()
}
