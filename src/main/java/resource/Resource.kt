package resource

import app.api4.ApiResult

/** The request states as the SMS fragment names them: the same [ApiResult] states. */
object Resource {
    @Suppress("FunctionName")
    fun <T> Loading(): ApiResult<T> = ApiResult.Loading()
}
