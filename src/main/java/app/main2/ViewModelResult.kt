package app.main2

/**
 * By default errorMessage is an empty string rather than null, and data and the flags are null.
 */
data class ViewModelResult<T>(
    val data: T? = null,
    val errorMessage: String? = "",
    val isSuccess: Boolean? = null,
    val isLoading: Boolean? = null,
)
