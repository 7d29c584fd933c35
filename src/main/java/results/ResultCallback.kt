package results

import app.api4.ApiResult

/** Told each state of a request in turn: [ApiResult.Empty] when it starts, then its outcome. */
interface ResultCallback<T> {
    fun onResult(result: ApiResult<T>)
}
